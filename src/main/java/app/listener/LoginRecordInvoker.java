/*
 * Kotlin Function0 that calls reload on the LoginRecordActivity when invoked and returns null,
 * since it produces no value of its own.
 */
package app.listener;

import com.galvator.mbsf.activity.LoginRecordActivity;

import kotlin.jvm.functions.Function0;

public final class LoginRecordInvoker implements Function0 {
    public final LoginRecordActivity activity;

    public LoginRecordInvoker(LoginRecordActivity loginRecordActivity) {
        this.activity = loginRecordActivity;
    }

    @Override
    public final Object invoke() {
        activity.reload();
        return null;
    }
}
