/*
 * Adapts BannerData to the MZBanner pager: createView builds one BannerView per page, and onBind
 * fills that view and routes its close button to the listener given to setListener.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.view.View;

import cn.com.evsano.chargingpile.manager.BannerViewHolderListener;

import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<BannerData> {

    private BannerView bannerView;
    private BannerViewHolderListener listener;


    @Override
    public View createView(Context context) {
        bannerView = new BannerView(context);
        return bannerView;
    }

    @Override
    public void onBind(Context context, int position, BannerData data) {
        //数据绑定到view上
        bannerView.bindBanner(data);
        // A new close listener is attached on every bind. The holder's listener is read only at
        // click time, so setListener must run before the first close click.
        bannerView.setBannerCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewBound(v);
            }
        });
    }

    public void setListener(BannerViewHolderListener listener) {
        this.listener = listener;
    }
}
