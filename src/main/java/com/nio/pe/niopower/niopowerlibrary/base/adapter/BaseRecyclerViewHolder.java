/*
 * Defines a per-view-type holder that serves both as the prototype registered with the adapter and
 * as the per-row instance that prototype creates. createViewHolderProxy calls createHolder for a
 * new instance. That instance inflates its layout (layoutRes if set, otherwise getLayoutResId)
 * into inflatedView and runs initView so the subclass can look up child views. The instance is
 * then wrapped in a ViewHolderProxy, which RecyclerView keeps and recycles. Binding goes from the
 * proxy to the instance's bindData with a null parent.
 */
package com.nio.pe.niopower.niopowerlibrary.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public abstract class BaseRecyclerViewHolder<T> {
	public final int viewType;
	public Context context;
	
	public View inflatedView;

	/**
	 * 0 means no override, and getLayoutResId is used instead.
	 */
	public @LayoutRes int layoutRes = 0;
	public void setLayoutRes(@LayoutRes int layoutRes){
		this.layoutRes = layoutRes;
	}
	/**
	 * Read through getExtra, which the adapter's getItemExtra exposes per view type.
	 */
	public int extra;
	public abstract void initView();

	/**
	 * Each call should return a new instance, because inflation overwrites inflatedView on the
	 * holder it runs on.
	 */
	public abstract BaseRecyclerViewHolder createHolder();
	public abstract int getLayoutResId();
	
	public BaseRecyclerViewHolder(Context context, int viewType) {
		this.viewType = viewType;
		this.context = context;
	}

	public BaseRecyclerViewHolder(Context context, int viewType, int extra) {
		this(context, viewType);
		this.extra = extra;
	}

	private View inflateItemView(ViewGroup parentView, BaseRecyclerViewHolder holder) {
		int resId;
		// This runs on the new holder, not the prototype, so a layoutRes set only on the prototype
		// has no effect unless createHolder copies it.
		if(this.layoutRes == 0){
			resId = this.getLayoutResId();
		}else{
			resId = this.layoutRes;
		}
		// attachToRoot is false because RecyclerView attaches the row itself; the parent only
		// supplies layout params.
		inflatedView = LayoutInflater.from(this.context).inflate(resId, parentView, false);
		// Called after inflatedView is assigned, so initView can find views within it.
		this.initView();
		return inflatedView;
	}

	public ViewHolderProxy createViewHolderProxy(ViewGroup parentView) {
		BaseRecyclerViewHolder holder = this.createHolder();
		// 由新创建的holder自己加载并持有条目视图
		return new ViewHolderProxy(holder.inflateItemView(parentView, holder), holder);
	}
	
	/**
	 * Inflates on this instance and replaces its inflatedView, whatever holder is passed in.
	 */
	public View createItemView(ViewGroup parentView, BaseRecyclerViewHolder holder) {
		return this.inflateItemView(parentView, holder);
	}

	public View getItemView() {
		return inflatedView;
	}

	public int getExtra() {
		return extra;
	}

	public int getViewType() {
		return viewType;
	}

	public static class ViewHolderProxy<T> extends RecyclerView.ViewHolder {
		public BaseRecyclerViewHolder<T> holder;

		public ViewHolderProxy(View viewRoot, BaseRecyclerViewHolder<T> holder) {
			super(viewRoot);
			this.holder = holder;
		}

		public BaseRecyclerViewHolder<T> getHolder() {
			return holder;
		}

		public int getHolderViewType() {
			return holder.getViewType();
		}

		public void bindData(int position, T item, int count) {
			// Always passes a null parent to the holder's bindData.
			holder.bindData(position, item, count, null);
		}
	}
	
	/**
	 * 回收，子类根据需求选择性地实现。
	 */
	public void onRecycle() {}

	public abstract void bindData(int position, T item, int count, ViewGroup parent);
}
