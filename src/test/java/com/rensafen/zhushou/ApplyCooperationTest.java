/*
 * Checks the cooperation application form reached from the login screen's apply link. A complete
 * form is posted; the server's message is shown, the form closes, and the backend records the
 * phone. Missing or malformed fields are refused one at a time, in a fixed order, and nothing is
 * posted.
 */
package com.rensafen.zhushou;

import android.app.Activity;

import com.rensafen.zhushou.ui.ApplyCooperationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplyCooperationTest {
    private StandInServer server;
    private Activity form;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server and a form opened through the login screen.
        server = Screens.server();
        Activity login = Screens.launch();
        Screens.click(login, R.id.tv_apply_together);
        form = Screens.next(login);
        assertTrue(form instanceof ApplyCooperationActivity);
    }

    @Test
    public void applicationIsPostedAndTheServersMessageShown() throws Exception {
        Screens.type(form, R.id.et_username, "李先生");
        Screens.type(form, R.id.et_phone_number, "13912345678");
        Screens.type(form, R.id.et_introduce, "我们有三个公众号");
        Screens.click(form, R.id.btn_apply);
        Screens.waitForToast("申请已提交，我们会尽快与您联系");
        assertTrue(form.isFinishing());
        assertEquals("13912345678", server.backend().applications().get(0).getString("phone"));
    }

    @Test
    public void nameThenPhoneRuleThenDescriptionAreChecked() throws Exception {
        Screens.click(form, R.id.btn_apply);
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
        Screens.type(form, R.id.et_username, "李先生");
        // A nine-digit number, a leading 2 and an inner space are each refused; the phone doubles
        // as the assertion message, naming the failing case.
        for (String phone : new String[]{"1391234567", "23912345678", "139 12345678"}) {
            Screens.type(form, R.id.et_phone_number, phone);
            Screens.click(form, R.id.btn_apply);
            assertEquals(phone, "手机号码格式错误", ShadowToast.getTextOfLatestToast());
        }
        // Surrounding spaces pass the phone check, so the next rule, the empty description, is the
        // one reported.
        Screens.type(form, R.id.et_phone_number, " 13912345678 ");
        Screens.click(form, R.id.btn_apply);
        assertEquals("描述不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(server.backend().applications().isEmpty());
    }
}
