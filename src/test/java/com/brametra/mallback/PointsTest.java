/*
 * Exercises the main screen's points tab and the apply-for-points flow through Robolectric,
 * checking the figures the app shows once its asynchronous requests return. The shared AppTest
 * helpers drive every step: logIn returns the main screen, click and type act on views, waitFor
 * polls until a condition holds, and next returns the activity a screen started. pointsTab has to
 * run before any tab view is read, because it moves the pager to the points page and returns that
 * fragment's view.
 */
package com.brametra.mallback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brametra.mallback.ui.integral.ApplyInteActivity;
import com.brametra.mallback.ui.integral.ApplyRecordActivity;
import com.brametra.mallback.ui.integral.TurnOverActivity;
import com.brametra.mallback.ui.main.IntegralFragment;
import com.brametra.mallback.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PointsTest extends AppTest {

    @Test
    public void pointsTabShowsBalancePagedFlowFilterAndDetail() {
        MainActivity main = logIn(MainActivity.class);
        View tab = pointsTab(main);
        // Both figures arrive from a request, so the test polls until the balance and the
        // pending-application count appear together.
        waitFor(() -> "7580".equals(text(tab, R.id.blanceIntegral_tex)) && "4".equals(text(tab, R.id.applyIntegralNum)));
        RecyclerView flow = tab.findViewById(R.id.swipe_target);
        // The first page of the flow list holds 10 entries.
        waitFor(() -> flow.getAdapter().getItemCount() == 10);
        SwipeToLoadLayout swipe = tab.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        flow.scrollBy(0, 400); // before the reply
        // The count is still 10 after the refresh, so the refreshed page replaced the list even
        // though it had been scrolled, rather than being added to it.
        waitFor(() -> flow.getAdapter().getItemCount() == 10);
        swipe.setLoadingMore(true);
        // setLoadingMore(true) calls onLoadMore once, and the next page adds 3 entries: 10 + 3 =
        // 13.
        waitFor(() -> flow.getAdapter().getItemCount() == 13);

        click(tab.findViewById(R.id.intagral_from_img));
        // The category filter opens as a PopupWindow, which Robolectric's shadow application
        // records, so the latest one is read from there.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(row((RecyclerView) popup.getContentView(), 2));
        assertEquals("订单赠送的积分", text(tab, R.id.integralCate_tex));
        // The filtered list has 4 entries, so row 3 is its last, and it shows the chosen source.
        waitFor(() -> flow.getAdapter().getItemCount() == 4);
        assertEquals("积分来源:订单赠送的积分", text(row(flow, 3), R.id.fromIntegral_tex));

        // Tapping the first row opens TurnOverActivity, whose fields must match that entry's order
        // number, amount, source, balance and description.
        click(row(flow, 0));
        TurnOverActivity detail = next(main, TurnOverActivity.class);
        assertEquals("F0012", text(detail, R.id.orderNum_tex));
        assertEquals("-200", text(detail, R.id.integralNum_tex));
        assertEquals("订单赠送的积分", text(detail, R.id.intefralFrom_tex));
        assertEquals("7630", text(detail, R.id.blance_tex));
        assertEquals("订单 O20240318004 赠送积分", text(detail, R.id.des_tex));
    }

    @Test
    public void applyingForPointsAddsARecordInStateApplying() {
        MainActivity main = logIn(MainActivity.class);
        click(pointsTab(main).findViewById(R.id.rightTitle_tex));
        ApplyInteActivity apply = next(main, ApplyInteActivity.class);
        // With the amount field empty, the first tap only raises the input toast.
        click(apply.findViewById(R.id.apply_btn));
        assertEquals("请输入申请的积分数量！", ShadowToast.getTextOfLatestToast());

        type(apply, R.id.count_edt, "800");
        click(apply.findViewById(R.id.apply_btn));
        // A successful request makes the screen start another activity, so polling for it waits
        // out the reply.
        waitFor(() -> shadowOf(apply).peekNextStartedActivity() != null);
        assertEquals("申请积分成功", ShadowToast.getTextOfLatestToast());
        ApplyRecordActivity records = next(apply, ApplyRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.swipe_target);
        // The record list grows to 5, with the new application of 800 at row 0 in the applying
        // state and an older rejected one at row 3.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("申请积分数量:800", text(row(list, 0), R.id.apply_num_tex));
        assertEquals("申请状态:申请中", text(row(list, 0), R.id.apply_state_tex));
        assertEquals("申请状态:申请不通过", text(row(list, 3), R.id.apply_state_tex));
    }

    /** Switches the pager to the points tab and returns the fragment's view. */
    private static View pointsTab(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.content_vp)).setCurrentItem(2);
        // The fragment is found by its type among those attached, not by its pager position.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IntegralFragment) {
                return f.getView();
            }
        }
        // Fails the test when no IntegralFragment is attached.
        throw new AssertionError("no points tab");
    }
}
