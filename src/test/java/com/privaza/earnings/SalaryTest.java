/*
 * Tests the salary page opened from the drawer against the stub server. It covers the figures and
 * request history shown, sending a request through the dialog, a reload while the list is
 * scrolled, and the dialog's input checks. The tests read SalaryFragment's fields such as
 * total_paid_salary and pDialog directly. They check what the server stored through
 * StubServer.state().salaryRequests(). Most steps end in waitUntil because replies come through
 * Volley on the main looper.
 */
package com.privaza.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privaza.ServerTest;
import com.privaza.driver.R;
import com.privaza.salary.SalaryFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

public class SalaryTest extends ServerTest {

    /**
     * Both fields are set by openSalary, so each test calls it before anything else.
     */
    private SalaryFragment salary;
    private RecyclerView list;

    /** Opens Salary from the drawer and waits until both loads are in and the progress dialog is gone. */
    private void openSalary(int expectedRequests) {
        salary = (SalaryFragment) PaymentsTest.openFromDrawer(R.id.action_Salary);
        list = salary.getView().findViewById(R.id.recycle_salary);
        // All four conditions are needed because the figures, the list and the progress dialog
        // each change separately. Checking only one could read the page half loaded.
        waitUntil(() -> salary.total_paid_salary.getText().length() > 0 && list.getAdapter() != null
                && list.getAdapter().getItemCount() == expectedRequests && !salary.pDialog.isShowing());
    }

    private String row(int position, int id) {
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at 480 by 800 first. Without that, findViewHolderForAdapterPosition would find no
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** Opens the request dialog from the page's button and returns it. */
    private Dialog openRequestDialog() {
        salary.getView().findViewById(R.id.btn_request).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the showing dialog that contains etAmount, which skips other dialogs such as the
        // progress dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.etAmount) != null) {
                return d;
            }
        }
        throw new AssertionError("request dialog not shown");
    }

    private static List<JsonObject> requests() {
        return StubServer.state().salaryRequests();
    }

    @Test
    public void salaryPageShowsServerFiguresAndHistory() {
        // Driver 1 has two requests in the stub data, and the page waits until both are listed.
        openSalary(2);
        assertEquals("25000", salary.getView().<TextView>findViewById(R.id.txt_salary).getText().toString());
        assertEquals("15000", salary.getView().<TextView>findViewById(R.id.total_paid_salary).getText().toString());
        // Only driver 1's requests; the newest is last in the list, so the reversed list shows it on top.
        assertEquals("Advance", row(0, R.id.txt_type));
        assertEquals("5000", row(0, R.id.amount));
        assertEquals("Paid", row(0, R.id.txt_status));
        assertEquals("Medical", row(1, R.id.txt_type));
        assertEquals("Pending", row(1, R.id.txt_status));
        // Compares where the rows sit on screen: adapter position 1 is drawn above position 0.
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.getTop()
                < list.findViewHolderForAdapterPosition(0).itemView.getTop());
    }

    @Test
    public void advanceRequestReachesServerAndAppearsInList() {
        openSalary(2);
        Dialog dialog = openRequestDialog();
        dialog.<EditText>findViewById(R.id.etRequest).setText("Fuel");
        dialog.<EditText>findViewById(R.id.etAmount).setText("1500");
        dialog.findViewById(R.id.btn_request).performClick();

        // A third item shows that the reload after sending picked up the new request.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // The newest stored request is read from the end of the server's list.
        JsonObject stored = requests().get(requests().size() - 1);
        assertEquals("1", stored.get("driver_id").getAsString());
        assertEquals("Fuel", stored.get("request_type").getAsString());
        assertEquals("1500", stored.get("amount").getAsString());
        assertFalse(dialog.isShowing());
        // The new request takes the highest position, 2, which the layout draws at the top.
        assertEquals("Fuel", row(2, R.id.txt_type));
        assertEquals("1500", row(2, R.id.amount));
        assertEquals("Pending", row(2, R.id.txt_status));
    }

    @Test
    public void listScrolledWhileReloadingKeepsWorking() {
        openSalary(2);
        // A list only 40 pixels high is shorter than its content, so the 200-pixel scroll below
        // really moves rows while the reply is still pending.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 40);
        // The reload a sent request starts; the driver scrolls the short list before its reply.
        salary.getSalaryRequest();
        list.scrollBy(0, 200);
        // Passes only if the reply is applied after the scroll and the first row still binds
        // correctly.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && !salary.pDialog.isShowing());
        assertEquals("Advance", row(0, R.id.txt_type));
    }

    @Test
    public void dialogRefusesEmptyTypeOrAmountWithoutSending() {
        openSalary(2);
        Dialog dialog = openRequestDialog();
        View send = dialog.findViewById(R.id.btn_request);
        EditText type = dialog.findViewById(R.id.etRequest);
        EditText amount = dialog.findViewById(R.id.etAmount);

        amount.setText("1500");
        send.performClick();
        // The type is checked before the amount. With only the amount filled, the type toast
        // appears and no progress dialog opens, meaning nothing was sent.
        assertEquals("Enter Request Type", ShadowToast.getTextOfLatestToast());
        assertFalse(salary.pDialog.isShowing());

        type.setText("Fuel");
        amount.setText("");
        send.performClick();
        assertEquals("Enter Request Amount", ShadowToast.getTextOfLatestToast());
        assertFalse(salary.pDialog.isShowing());
        assertTrue(dialog.isShowing());
        // Three counts every driver's stored requests, while the page lists only driver 1's two.
        // The number staying at three shows that neither invalid attempt reached the server.
        assertEquals(3, requests().size());

        // The server refuses more than the unpaid salary (10000): the dialog stays open.
        amount.setText("20000");
        send.performClick();
        // The refusal comes back from the server, so the test waits for its toast. The stored
        // count staying at three confirms nothing was saved.
        waitUntil(() -> "No Data found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals(3, requests().size());
    }
}
