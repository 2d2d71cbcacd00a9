/*
 * Binds a list of TelegraphBean records to rows of nio_pay_adapter_telegraph_v2_item through
 * ComRecyclerAdapter. The convert override casts each item and passes it to a0. a0 hands the
 * holder the name, the masked account with phone, the default marker and the edit and delete
 * labels for nameText, detailText, statusText, dateText and amountText. Only when a listener is
 * set does it then pass handlers for itemLayout, dateText and amountText that call onItemClick,
 * edit and delete. The listener must be set before rows bind for handlers to be attached. The
 * handlers read the field when tapped.
 */
package com.nio.paymentv2.ui.adapter;

import android.content.Context;
import android.view.View;

import com.nio.paymentsdk.bean.TelegraphBean;
import com.nio.paymentsdk.ui.adapter.BaseHolder;
import com.nio.paymentsdk.ui.adapter.ComRecyclerAdapter;
import com.nio.paymentv2.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import shellsuperv.vmppro;

public final class TelegraphV2Adapter extends ComRecyclerAdapter {
    public interface OnClickListener {
        void edit(@NotNull BaseHolder view, @NotNull TelegraphBean data, int position);

        void delete(@NotNull BaseHolder view, @NotNull TelegraphBean data, int position);

        void onItemClick(@NotNull BaseHolder view, @NotNull TelegraphBean data, int position);
    }

    /**
     * Null by default; while it is null, a0 attaches no click handlers to the row being bound.
     */
    @Nullable
    private OnClickListener clickListener;

    static {
        vmppro.init(987);
        vmppro.init(986);
        vmppro.init(985);
        vmppro.init(984);
        vmppro.init(983);
        vmppro.init(982);
        vmppro.init(981);
        vmppro.init(980);
        vmppro.init(979);
    }

    /**
     * The cast only changes the static type to the List<TelegraphBean> the base constructor takes;
     * it is unchecked and passes the same list object, including null.
     */
    public TelegraphV2Adapter(@Nullable List<? extends TelegraphBean> telegraphs) {
        super((List<TelegraphBean>) telegraphs, R.layout.nio_pay_adapter_telegraph_v2_item);
    }

    public final void setOnClickListener(@Nullable OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void convert(BaseHolder view, Object data, int position) {
        // The cast assumes every item in the list is a TelegraphBean; any other item type throws
        // ClassCastException here.
        a0(view, (TelegraphBean) data, position);
    }

    /**
     * 开户名、尾号与手机号、默认标记；点击选中，编辑与删除交给监听
     */
    public void a0(@NotNull BaseHolder view, @NotNull TelegraphBean data, int position) {
        // A null bank number is treated as empty, so the masking and concatenation below never see
        // null.
        String account = data.getUserBankNum() == null ? "" : data.getUserBankNum();
        // Only the last four characters are kept. For example, "6222021234567890" becomes
        // "****7890", while a value of four or fewer characters, such as "1234", is shown as is.
        if (account.length() > 4) {
            account = "****" + account.substring(account.length() - 4);
        }
        Context context = view.itemView.getContext();
        // The phone is joined with two spaces only when present, e.g. "****7890  555" or just
        // "****7890". statusText gets the default label only when getDefault is true, else an
        // empty string.
        view.m(R.id.nameText, data.getUserName())
                .m(R.id.detailText, account + (data.getUserTel() == null ? "" : "  " + data.getUserTel()))
                .m(R.id.statusText, data.getDefault() ? context.getString(R.string.nio_pay_telegraph_default) : "")
                .m(R.id.dateText, context.getString(R.string.nio_pay_telegraph_edit))
                .m(R.id.amountText, context.getString(R.string.nio_pay_telegraph_delete));
        // Without a listener the row keeps only the values above, and no tap handlers are passed
        // for it.
        if (clickListener == null) {
            return;
        }
        // Each lambda captures this bind's holder, data and position, so a row that moves without
        // being rebound reports the position it had when it was last bound.
        view.j(R.id.itemLayout, v -> clickListener.onItemClick(view, data, position))
                .j(R.id.dateText, v -> clickListener.edit(view, data, position))
                .j(R.id.amountText, v -> clickListener.delete(view, data, position));
    }

    private static final native void b0(TelegraphV2Adapter thiz, BaseHolder view,
                                        TelegraphBean data, int pos, View it);

    public static native void X(TelegraphV2Adapter thiz, BaseHolder view,
                                TelegraphBean data, int pos, View it);

    private static final native void c0(TelegraphV2Adapter thiz, BaseHolder view,
                                        TelegraphBean data, int pos, View it);

    public static native void Y(TelegraphV2Adapter thiz, BaseHolder view,
                                TelegraphBean data, int pos, View it);

    private static final native void d0(TelegraphV2Adapter thiz, BaseHolder view,
                                        TelegraphBean data, int pos, View it);

    public static native void Z(TelegraphV2Adapter thiz, BaseHolder view,
                                TelegraphBean data, int pos, View it);
}
