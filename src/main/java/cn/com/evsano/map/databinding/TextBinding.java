/*
 * Holds typed references to the 42 views of R.layout.text, and the concrete subclass fills each of
 * them exactly once through the long constructor. The views include a title bar, a pull-to-refresh
 * container wrapping a scroll view, notice texts, a parking section, comment and coupon rows,
 * charging, invoice and order sections with two lists, and a bottom pay bar with a button. Callers
 * obtain an instance only through the static inflate overloads or bind, all of which route through
 * the data binding runtime with this layout id.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.evsano.chargingpile.ui.charging.KeyValueViewWithSelection;
import cn.com.evsano.map.R;

import com.nio.lego.widget.core.titlebar.LgTitleBar;
import com.nio.pe.niopower.niopowerlibrary.ui.HintInfoView;
import com.nio.pe.niopower.view.NioCheckedTextView;

public abstract class TextBinding extends ViewDataBinding {
    /**
     * Filled from the view with id arrows_right, which is the first constructor argument because
     * the arguments follow alphabetical id order.
     */
    @NonNull
    public final ImageView arrowsRightIcon;
    /**
     * Filled from btn_pay_lt, so this field's name does not match the id it comes from.
     */
    @NonNull
    public final LinearLayout payButtonLayout;
    @NonNull
    public final ConstraintLayout chargingInfoLayout;
    @NonNull
    public final TextView chargingInfoTitle;
    @NonNull
    public final RecyclerView chargingInfoList;
    @NonNull
    public final ImageView chargingInvoiceArrows;
    @NonNull
    public final ConstraintLayout chargingInvoiceLayout;
    @NonNull
    public final TextView chargingInvoiceTitle;
    @NonNull
    public final TextView chargingInvoiceValue;
    @NonNull
    public final TextView commentTitle;
    @NonNull
    public final KeyValueViewWithSelection couponView;
    @NonNull
    public final TextView currentValue;
    @NonNull
    public final ConstraintLayout deductNoteContainer;
    /**
     * Filled from the view whose id is elec_card_rxpire_soon_desc. Search by that exact id when
     * editing the layout.
     */
    @NonNull
    public final NioCheckedTextView elecCardExpireDesc;
    @NonNull
    public final LgTitleBar header;
    @NonNull
    public final ConstraintLayout invoiceInfoLayout;
    @NonNull
    public final TextView invoiceInfoTitle;
    /**
     * Filled from ll_write_comment, not from an id that matches this field's name.
     */
    @NonNull
    public final ConstraintLayout writeCommentLayout;
    /**
     * Filled from ltvTitle, which is the one mixed-case id on this screen and sorts between
     * ll_write_comment and more_note.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView moreNoteIcon;
    @NonNull
    public final ConstraintLayout orderInfoLayout;
    @NonNull
    public final TextView orderInfoTitle;
    @NonNull
    public final RecyclerView orderInfoList;
    /**
     * Filled from the id park, the outer parking section. parkInfoLayout is a separate view,
     * park_info.
     */
    @NonNull
    public final ConstraintLayout parkLayout;
    @NonNull
    public final TextView parkFeeButton;
    @NonNull
    public final TextView parkFeeDesc;
    @NonNull
    public final TextView parkFeeStatusDesc;
    @NonNull
    public final ImageView parkFeeStatusIcon;
    @NonNull
    public final ConstraintLayout parkInfoLayout;
    /**
     * Filled from park_info_desc. Its type is a custom hint view and not a plain TextView, so a
     * layout change must keep that class or the cast in the subclass fails.
     */
    @NonNull
    public final HintInfoView parkInfoDesc;
    @NonNull
    public final LinearLayout parkInfoStatusLayout;
    @NonNull
    public final TextView payPrice;
    @NonNull
    public final TextView payPriceTitle;
    @NonNull
    public final Button rightButton;
    /**
     * Filled from sgc_charg_veric.
     */
    @NonNull
    public final TextView chargVerifyText;
    @NonNull
    public final ImageView siteInvoiceArrows;
    @NonNull
    public final ConstraintLayout siteInvoiceLayout;
    @NonNull
    public final TextView siteInvoiceTitle;
    @NonNull
    public final TextView siteInvoiceValue;
    /**
     * Filled from sv_content. It is a different view from swipeRefresh, which comes from
     * swipe_refresh.
     */
    @NonNull
    public final NestedScrollView contentScroll;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Filled from top_notice_action_bar, a checked text view rather than a bar container.
     */
    @NonNull
    public final NioCheckedTextView topNoticeBar;
    /**
     * The 42 view arguments must appear in alphabetical order of the layout ids they come from,
     * not in field or slot order. Several neighbours share a type (TextView, ConstraintLayout,
     * ImageView), so a swap still compiles but points the fields at the wrong views.
     */
    public TextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrowsRightIcon
        , LinearLayout payButtonLayout
        , ConstraintLayout chargingInfoLayout
        , TextView chargingInfoTitle
        , RecyclerView chargingInfoList
        , ImageView chargingInvoiceArrows
        , ConstraintLayout chargingInvoiceLayout
        , TextView chargingInvoiceTitle
        , TextView chargingInvoiceValue
        , TextView commentTitle
        , KeyValueViewWithSelection couponView
        , TextView currentValue
        , ConstraintLayout deductNoteContainer
        , NioCheckedTextView elecCardExpireDesc
        , LgTitleBar header
        , ConstraintLayout invoiceInfoLayout
        , TextView invoiceInfoTitle
        , ConstraintLayout writeCommentLayout
        , TextView titleText
        , ImageView moreNoteIcon
        , ConstraintLayout orderInfoLayout
        , TextView orderInfoTitle
        , RecyclerView orderInfoList
        , ConstraintLayout parkLayout
        , TextView parkFeeButton
        , TextView parkFeeDesc
        , TextView parkFeeStatusDesc
        , ImageView parkFeeStatusIcon
        , ConstraintLayout parkInfoLayout
        , HintInfoView parkInfoDesc
        , LinearLayout parkInfoStatusLayout
        , TextView payPrice
        , TextView payPriceTitle
        , Button rightButton
        , TextView chargVerifyText
        , ImageView siteInvoiceArrows
        , ConstraintLayout siteInvoiceLayout
        , TextView siteInvoiceTitle
        , TextView siteInvoiceValue
        , NestedScrollView contentScroll
        , SwipeRefreshLayout swipeRefresh
        , NioCheckedTextView topNoticeBar
    ) {
        // The subclass passes 0 for _localFieldCount because this layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowsRightIcon = arrowsRightIcon;
        this.payButtonLayout = payButtonLayout;
        this.chargingInfoLayout = chargingInfoLayout;
        this.chargingInfoTitle = chargingInfoTitle;
        this.chargingInfoList = chargingInfoList;
        this.chargingInvoiceArrows = chargingInvoiceArrows;
        this.chargingInvoiceLayout = chargingInvoiceLayout;
        this.chargingInvoiceTitle = chargingInvoiceTitle;
        this.chargingInvoiceValue = chargingInvoiceValue;
        this.commentTitle = commentTitle;
        this.couponView = couponView;
        this.currentValue = currentValue;
        this.deductNoteContainer = deductNoteContainer;
        this.elecCardExpireDesc = elecCardExpireDesc;
        this.header = header;
        this.invoiceInfoLayout = invoiceInfoLayout;
        this.invoiceInfoTitle = invoiceInfoTitle;
        this.writeCommentLayout = writeCommentLayout;
        this.titleText = titleText;
        this.moreNoteIcon = moreNoteIcon;
        this.orderInfoLayout = orderInfoLayout;
        this.orderInfoTitle = orderInfoTitle;
        this.orderInfoList = orderInfoList;
        this.parkLayout = parkLayout;
        this.parkFeeButton = parkFeeButton;
        this.parkFeeDesc = parkFeeDesc;
        this.parkFeeStatusDesc = parkFeeStatusDesc;
        this.parkFeeStatusIcon = parkFeeStatusIcon;
        this.parkInfoLayout = parkInfoLayout;
        this.parkInfoDesc = parkInfoDesc;
        this.parkInfoStatusLayout = parkInfoStatusLayout;
        this.payPrice = payPrice;
        this.payPriceTitle = payPriceTitle;
        this.rightButton = rightButton;
        this.chargVerifyText = chargVerifyText;
        this.siteInvoiceArrows = siteInvoiceArrows;
        this.siteInvoiceLayout = siteInvoiceLayout;
        this.siteInvoiceTitle = siteInvoiceTitle;
        this.siteInvoiceValue = siteInvoiceValue;
        this.contentScroll = contentScroll;
        this.swipeRefresh = swipeRefresh;
        this.topNoticeBar = topNoticeBar;
    }
    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates R.layout.text with no parent, so the root is not attached and gets no container
        // layout params.
        return (TextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.text, null, false, bindingComponent);
    }
    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaching to root happens only when attachToRoot is true, and then root must be
        // non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.text, root, attachToRoot, bindingComponent);
    }
    public static TextBinding bind(@NonNull View view) {
        // The view should be the root of R.layout.text, because the result is cast to TextBinding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses R.layout.text to find the matching binding class for an already inflated tree.
        return (TextBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.text);
    }
}
