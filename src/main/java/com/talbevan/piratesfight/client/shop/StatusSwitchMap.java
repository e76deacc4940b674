/*
 * Holds lookup tables that map each constant of the login, password and mail status enums, indexed
 * by ordinal, to a small case number. Values run 1 to 4 for login, 1 and 2 for password and 1 to 5
 * for mail, in the order assigned below; a constant not listed keeps 0. A switch can index a table
 * with status.ordinal() and branch on the number it reads.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.StatusLogin;
import com.talbevan.piratesfight.client.bean.client.StatusMail;
import com.talbevan.piratesfight.client.bean.client.StatusPassword;

// Ordinal lookup tables for switches over the login, password and mail status enums.
class StatusSwitchMap {
    /**
     * Each array is sized to its enum's value count, so every ordinal is a valid index.
     */
    static final int[] $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusLogin = new int[StatusLogin.values().length];
    static final int[] $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusPassword;
    static final int[] $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusMail;

    static {
        // Each assignment has its own try, so a constant that cannot be resolved at run time
        // raises NoSuchFieldError and leaves only its own entry at 0 while the rest still fill in.
        try {
            $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusLogin[StatusLogin.LOGIN_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusLogin[StatusLogin.LOGIN_SECOND_LOGIN_CHANGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusLogin[StatusLogin.LOGIN_EXISTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusLogin[StatusLogin.LOGIN_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusPassword = new int[StatusPassword.values().length];
        try {
            $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusPassword[StatusPassword.PASSWORD_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusPassword[StatusPassword.PASSWORD_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Example: if MAIL_EXIST has ordinal 2, index 2 of this table holds 3.
        $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusMail = new int[StatusMail.values().length];
        try {
            $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusMail[StatusMail.MAIL_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusMail[StatusMail.MAIL_CHANGED_SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusMail[StatusMail.MAIL_EXIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusMail[StatusMail.MAIL_TMP_EXIST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talbevan$piratesfight$client$bean$client$StatusMail[StatusMail.MAIL_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
