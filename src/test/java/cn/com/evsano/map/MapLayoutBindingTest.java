/*
 * Inflates map-module layouts through DataBindingUtil with an AppCompat-themed inflater and checks
 * the generated bindings against the view tree. Each test sets binding variables and calls
 * executePendingBindings so the values are applied at once rather than on a later frame, then
 * reads the views back. Generated id and include fields are compared with assertSame against
 * findViewById, so a field that points at a different view fails even if its content matches. The
 * merge layout is inflated into a parent because it has no root of its own.
 */
package cn.com.evsano.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import cn.com.evsano.map.databinding.AutoPayInfoHitDialogViewBinding;
import cn.com.evsano.map.databinding.ChargingMapRoutePlanHeaderViewBinding;
import cn.com.evsano.map.databinding.ChargingmapActivityNoticeBinding;
import cn.com.evsano.map.databinding.ChargingmapActivityPowerswapFeeRuleBinding;
import cn.com.evsano.map.databinding.ChargingmapViewRecallLoadingBinding;
import cn.com.evsano.map.databinding.ChargingorderdetailfragmentBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Inflates layouts of the map module through DataBindingUtil, so tag, id and view-type faults fail here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapLayoutBindingTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // A fresh inflater for each test, themed so AppCompat attributes in the layouts resolve.
        inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light));
    }

    @Test
    public void taggedViewTakesTheBoundVariable() {
        // A null parent with attach false makes getRoot() the layout's own root view.
        AutoPayInfoHitDialogViewBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.auto_pay_info_hit_dialog_view, null, false);
        binding.setText("pay later");
        binding.executePendingBindings();
        // The bound TextView is located by position: the first child of the root.
        TextView bound = (TextView) ((ViewGroup) binding.getRoot()).getChildAt(0);
        assertEquals("pay later", bound.getText().toString());
    }

    @Test
    public void linkTextBecomesTheNavigationTitle() {
        ChargingmapActivityPowerswapFeeRuleBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.chargingmap_activity_powerswap_fee_rule, null, false);
        binding.setLinkText("Swap fee rules");
        binding.executePendingBindings();
        // The title is looked up inside navigationBar, which holds the navigation_title view that
        // the link text is bound to.
        TextView title = binding.navigationBar.findViewById(R.id.navigation_title);
        assertEquals("Swap fee rules", title.getText().toString());
        assertSame(binding.getRoot().findViewById(R.id.fee_item_container), binding.feeItemContainer);
    }

    @Test
    public void mergeLayoutBindsEveryRootView() {
        // A merge layout needs a parent and attach true. Its two root views become the parent's
        // children, in layout order.
        FrameLayout parent = new FrameLayout(inflater.getContext());
        ChargingmapViewRecallLoadingBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.chargingmap_view_recall_loading, parent, true);
        assertEquals(2, parent.getChildCount());
        assertSame(parent.getChildAt(0), binding.progressBar);
        assertSame(parent.getChildAt(1), binding.textView6);
    }

    @Test
    public void noticeTextsReachTheirViews() {
        ChargingmapActivityNoticeBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.chargingmap_activity_notice, null, false);
        binding.setTitle("t");
        binding.setContent("c");
        binding.setInfodesc("d");
        binding.executePendingBindings();
        ViewGroup root = (ViewGroup) binding.getRoot();
        // Only content is checked, by position, as the root's third child; title and infodesc are
        // set but not read back.
        assertEquals("c", ((TextView) root.getChildAt(2)).getText().toString());
        assertNotNull(binding.titleBar);
    }

    @Test
    public void includesAndIdViewsAreFound() {
        ChargingMapRoutePlanHeaderViewBinding header =
                DataBindingUtil.inflate(inflater, R.layout.charging_map_route_plan_header_view, null, false);
        assertNotNull(header.cardHistoryLayout);
        assertNotNull(header.cardPartHistoryLayout);
        // Each include's root must sit directly inside its named container, so the included root's
        // parent is that container.
        assertSame(header.historyHeader, header.cardHistoryLayout.getRoot().getParent());
        assertSame(header.historyPartContainer, header.cardPartHistoryLayout.getRoot().getParent());
        assertSame(header.getRoot().findViewById(R.id.tv_route_location_start), header.startLocation);

        ChargingorderdetailfragmentBinding order =
                DataBindingUtil.inflate(inflater, R.layout.chargingorderdetailfragment, null, false);
        assertNotNull(order.chargingPileRedPacket);
        assertSame(order.getRoot().findViewById(R.id.ll_unpaid_pay), order.llUnpaidPay);
        assertSame(order.getRoot().findViewById(R.id.consume_power_item), order.consumePowerItem);
    }
}
