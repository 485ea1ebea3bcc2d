package com.brisavan.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brisavan.base.AppTest;
import com.brisavan.base.bean.UserModel;

import org.junit.Test;

public class SignInTest extends AppTest {

    @Test
    public void rightCodeSignsInAndOpensTheDashboard() {
        signIn("9876543210");

        assertTrue(prefs().getBoolean("islogin", false));
        assertNotNull(UserModel.getInstance());
        assertEquals("a5e40000-0000-4000-8000-000000000001", String.valueOf(UserModel.getInstance().getUserId()));
    }
}
