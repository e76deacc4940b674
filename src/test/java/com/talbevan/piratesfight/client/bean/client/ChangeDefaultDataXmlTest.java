/*
 * Reads three change-default-data-response documents with Simple XML's Persister, each carrying
 * only one of the login, mail or password statuses. It checks that each status string maps to its
 * enum constant and that attributes missing from the XML stay null on the bean.
 */
package com.talbevan.piratesfight.client.bean.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

public class ChangeDefaultDataXmlTest {

    @Test
    public void eachChangeReadsItsOwnStatusAndTheServersValue() throws Exception {
        Persister persister = new Persister();

        ChangeDefaultDataResponse login = persister.read(ChangeDefaultDataResponse.class,
                "<change-default-data-response statusLogin=\"LOGIN_SUCCESS\" login=\"anne\"/>");
        assertEquals(StatusLogin.LOGIN_SUCCESS, login.getStatusLogin());
        assertEquals("anne", login.getLogin());
        // The other two parts stay unset, so the mail and password runnables are not involved.
        assertNull(login.getStatusMail());
        assertNull(login.getStatusPassword());

        ChangeDefaultDataResponse mail = persister.read(ChangeDefaultDataResponse.class,
                "<change-default-data-response statusMail=\"MAIL_TMP_EXIST\"/>");
        assertEquals(StatusMail.MAIL_TMP_EXIST, mail.getStatusMail());
        // The mail answer has no mail attribute, so only its status comes back and getMail stays
        // null.
        assertNull(mail.getMail());

        ChangeDefaultDataResponse password = persister.read(ChangeDefaultDataResponse.class,
                "<change-default-data-response statusPassword=\"PASSWORD_SUCCESS\" password=\"s3cret\"/>");
        assertEquals(StatusPassword.PASSWORD_SUCCESS, password.getStatusPassword());
        // The password attribute reads back unchanged as a string, beside its own status.
        assertEquals("s3cret", password.getPassword());
    }
}
