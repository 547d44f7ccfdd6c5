package com.fendaria.lovepettalk.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.UserBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Small steps the login tests share. */
final class Steps {

    private Steps() {
    }

    /** Like Support.waitFor, but also lets the main looper's clock run (the screens post delayed steps). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Support.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The code the stand-in "sent by SMS" to this mobile. */
    static String smsCode(String mobile) throws Exception {
        return data(Support.call("test-only/sms?mobile=" + mobile)).getAsString();
    }

    /** Types into the code boxes' hidden input, as the keyboard would. */
    static void type(ViewGroup codeView, String text) {
        for (int i = 0; i < codeView.getChildCount(); i++) {
            if (codeView.getChildAt(i) instanceof EditText) {
                ((EditText) codeView.getChildAt(i)).setText(text);
            }
        }
    }

    /** Logs in at the stand-in (sendSms + doLogin) and saves the user the way SendSmsActivity does. */
    static UserBean loginAs(String mobile) throws Exception {
        UserBean user = serverLogin(mobile);
        PetUserApp.updateUserBean(user);
        PetUserApp.updateIsLogin(true);
        return user;
    }

    /** Logs in at the stand-in only (another device, say); returns the user the server answers. */
    static UserBean serverLogin(String mobile) throws Exception {
        Support.call("pet-user-front/login/userCenter/sendSms?sendType=1&mobile=" + mobile);
        String body = Support.call("pet-user-front/login/userCenter/doLogin?mobile=" + mobile + "&code=" + smsCode(mobile));
        return new Gson().fromJson(data(body), UserBean.class);
    }

    private static com.google.gson.JsonElement data(String envelope) {
        JsonObject o = JsonParser.parseString(envelope).getAsJsonObject();
        return o.get("data");
    }
}
