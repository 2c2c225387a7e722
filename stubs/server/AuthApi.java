package server;

import com.alnevex.xxtuincom.tool.AESTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static server.CityServer.FAIL;
import static server.CityServer.LOGIN;
import static server.CityServer.address;
import static server.CityServer.find;
import static server.CityServer.has;
import static server.CityServer.num;
import static server.CityServer.obj;
import static server.CityServer.str;

/**
 * Stands in for the app's auth server (the .do paths HttpAuthController calls): password and SMS
 * login, captchas, registration, password reset and the user's profile. Passwords arrive
 * encrypted with AESTool's key (AES/ECB/PKCS5Padding, Base64), the key this replacement shares
 * with the app. Captcha types: 1 login, 2 register, 3 reset.
 */
class AuthApi {
    private final CityServer s;

    AuthApi(CityServer server) {
        this.s = server;
    }

    void register(String prefix) {
        s.apis.put(prefix + "auth/oauthUP.do", this::login);
        s.apis.put(prefix + "auth/oauthTC.do", (q, c) -> {
            JsonObject user = find(users(), "tel", str(q, "tel"));
            if (user == null) throw new CityServer.Failure(FAIL, "该手机号尚未注册");
            s.checkCaptcha(str(q, "tel"), 1, str(q, "code"));
            return signIn(user, true);
        });
        s.apis.put(prefix + "captcha/get.do", (q, c) -> {
            String tel = str(q, "tel");
            int type = (int) num(q, "type");
            if (tel == null || !tel.matches("1\\d{10}")) return obj("code", "2", "msg", "手机号输入有误");
            boolean known = find(users(), "tel", tel) != null;
            if (type == 2 && known) return obj("code", "3", "msg", "该手机号已注册");
            if (type != 2 && !known) return obj("code", "3", "msg", "该手机号尚未注册,请先注册");
            s.sendCaptcha(tel, type);
            return obj("code", "1", "msg", "验证码已发送");
        });
        s.apis.put(prefix + "user/regist.do", (q, c) -> {
            String tel = str(q, "uname");
            if (tel == null || !tel.matches("1\\d{10}")) throw new CityServer.Failure(FAIL, "手机号输入有误");
            if (find(users(), "tel", tel) != null) throw new CityServer.Failure(FAIL, "该手机号已注册");
            // the app registers with phone and code only: a password comes later, if at all
            String password = has(q, "pwd") ? decrypt(str(q, "pwd")) : null;
            s.checkCaptcha(tel, 2, str(q, "code"));
            JsonObject user = obj("uuid", "u-" + UUID.randomUUID(), "uname", tel, "tel", tel, "password", password, "nickname", tel, "headimgurl", "");
            users().add(user);
            return signIn(user, true);
        });
        s.apis.put(prefix + "user/forgetPwd.do", (q, c) -> {
            JsonObject user = find(users(), "tel", str(q, "tel"));
            if (user == null) throw new CityServer.Failure(FAIL, "该手机号尚未注册");
            String password = decrypt(str(q, "pwd"));
            s.checkCaptcha(str(q, "tel"), 3, str(q, "code"));
            user.addProperty("password", password);
            return signIn(user, true);
        });
        s.apis.put(prefix + "user/getUserInfo.do", (q, c) -> {
            JsonObject user = signedIn(q, c);
            return obj("uuid", str(user, "uuid"), "uname", str(user, "uname"), "tel", str(user, "tel"), "nickname", str(user, "nickname"),
                    "headimgurl", address(str(user, "headimgurl"), c));
        });
        s.apis.put(prefix + "user/getUserDetail.do", (q, c) -> {
            JsonObject user = signedIn(q, c);
            return obj("uname", str(user, "uname"), "tel", str(user, "tel"), "nickname", str(user, "nickname"), "sex", str(user, "sex"),
                    "headimgurl", address(str(user, "headimgurl"), c), "age", user.get("age"), "career", user.get("career"));
        });
        s.apis.put(prefix + "user/updateUserInfo.do", (q, c) -> {
            JsonObject user = signedIn(q, c);
            for (String key : new String[]{"nickname", "sex", "age", "career"}) {
                if (q.has(key) && !q.get(key).isJsonNull()) user.add(key, q.get(key));
            }
            if (has(q, "pic")) user.addProperty("headimgurl", s.upload(str(q, "pic")));
            return null;
        });
        s.apis.put(prefix + "system/getModuleList.do", (q, c) -> {
            JsonArray out = new JsonArray();
            for (JsonElement module : s.list("authModules")) {
                out.add(obj("imgUrl", address(str(module.getAsJsonObject(), "imgUrl"), c)));
            }
            return out;
        });
    }

    private JsonArray users() {
        return s.list("authUsers");
    }

    /**
     * code 11 (12 when the device's login_token is the one last given to this user) with a new
     * token; 2 when the user has a login_token and the device another or none (the app verifies
     * the phone by SMS); 4 wrong password or unknown name; for a number known only to the data
     * server: 3 when the password matches there (the app upgrades the account), else 5.
     */
    private JsonElement login(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        String password = decrypt(str(q, "pwd"));
        JsonObject user = find(users(), "uname", str(q, "uname"));
        if (user == null) user = find(users(), "tel", str(q, "uname"));
        if (user != null) {
            if (!password.equals(str(user, "password"))) return obj("code", "4");
            boolean sameDevice = has(q, "login_token") && str(q, "login_token").equals(str(user, "login_token"));
            if (has(user, "login_token") && !sameDevice) return obj("code", "2");
            JsonObject session = signIn(user, false);
            return obj("code", sameDevice ? "12" : "11", "token", str(session, "token"), "uuid", str(session, "uuid"));
        }
        JsonObject old = find(s.list("users"), "tel", str(q, "uname"));
        if (old == null) return obj("code", "4");
        return obj("code", DataApi.pwd(old).equalsIgnoreCase(DataApi.md5(password)) ? "3" : "5");
    }

    /**
     * A new token, and with newDevice a new login_token (the device's proof for the next login).
     */
    private static JsonObject signIn(JsonObject user, boolean newDevice) {
        user.addProperty("token", UUID.randomUUID().toString());
        if (newDevice) user.addProperty("login_token", UUID.randomUUID().toString());
        return obj("token", str(user, "token"), "uuid", str(user, "uuid"), "login_token", str(user, "login_token"));
    }

    /**
     * The user of the query's uuid, if the request carries that user's current token.
     */
    private JsonObject signedIn(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        JsonObject user = find(users(), "uuid", has(q, "uuid") ? str(q, "uuid") : c.uuid);
        if (user == null || c.token == null || !c.token.equals(str(user, "token"))) throw new CityServer.Failure(LOGIN, "登录已过期,请重新登录");
        return user;
    }

    private static String decrypt(String encrypted) throws CityServer.Failure {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(AESTool.key), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new CityServer.Failure(FAIL, "密码无法解密");
        }
    }
}
