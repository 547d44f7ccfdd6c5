/*
 * Part of the stand-in for the app's HTTP backend (the real service can't be had here).
 * pet-user-front: SMS login, WeChat sign-in (plain), tokens, profile, addresses, membership, member
 * gifts, redeem codes; pet-common-front prizes; the IM account of a user.
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountApi {
    private AccountApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- login and tokens
        s.pub("pet-user-front/login/userCenter/sendSms", q -> {
            String mobile = Util.str(q.s("mobile")).trim();
            if (!mobile.matches("1\\d{10}")) throw new Fail(20002, "请输入正确的手机号");
            s.sendSms(mobile, Util.isEmpty(q.s("sendType")) ? "1" : q.s("sendType"));
            q.msg = "验证码已发送";
            return null;
        });
        s.pub("pet-user-front/login/userCenter/doLogin", q -> {
            s.checkSms(q.s("mobile"), "1", q.s("code"));
            Map<String, Object> u = userByMobile(s, q.s("mobile"), true);
            return loginAnswer(s, u);
        });
        s.pub("pet-user-front/login/userCenter/wechatLogin", q -> {
            if (Util.isEmpty(q.s("code"))) throw new Fail(20003, "微信授权失败");
            // The openId here comes only from the hash of the code string, so a repeated code
            // finds the same account and each new code acts as a different WeChat user. With
            // WeChat itself, a login code can be exchanged once, and a user keeps the same openId
            // across codes.
            String openId = "wx-" + Integer.toHexString(q.s("code").hashCode());
            Map<String, Object> u = st.find("users", "openId", openId);
            if (u != null && "active".equals(u.get("status"))) return loginAnswer(s, u);
            String temp = "W" + UUID.randomUUID().toString().replace("-", "");
            st.add("wechatTemps", Util.m("tempToken", temp, "openId", openId, "time", Util.now()));
            return Util.m("token", "", "tempToken", temp, "openId", openId, "userType", 1);
        });
        s.pub("pet-user-front/login/userCenter/bindMobile", q -> {
            Map<String, Object> temp = st.find("wechatTemps", "tempToken", q.s("tempToken"));
            if (temp == null) throw new Fail(20003, "微信授权已失效，请重新登录");
            s.checkSms(q.s("mobile"), "2", q.s("code"));
            Map<String, Object> u = userByMobile(s, q.s("mobile"), true);
            u.put("openId", temp.get("openId"));
            u.put("wxNickName", "微信用户");
            st.remove("wechatTemps", temp);
            return loginAnswer(s, u);
        });
        s.pub("pet-user-front/login/userCenter/refreshToken", q -> {
            Map<String, Object> ses = s.refresh(q.s("refreshToken"));
            if (ses == null) throw new Fail(444, "登录已失效，请重新登录");
            return Util.pick(ses, "token", "refreshToken");
        });
        s.user("pet-medical-front/user/getMyWyyxInfo", q -> {
            Map<String, Object> u = q.user();
            if (u.get("nimAccId") == null) {
                u.put("nimAccId", "pu" + u.get("userId"));
                u.put("nimToken", UUID.randomUUID().toString().replace("-", ""));
            }
            return Util.m("accid", u.get("nimAccId"), "token", u.get("nimToken"));
        });

        // ---- profile
        s.user("pet-user-front/mine/findUserDetail", q -> userDetail(q.user()));
        s.user("pet-user-front/mine/editProfile", q -> {
            Map<String, Object> u = q.user();
            if (q.s("nickName") != null && Util.isEmpty(q.s("nickName"))) throw new Fail(400, "昵称不能为空");
            for (String k : new String[]{"headImageUrl", "nickName", "birthday"}) if (q.s(k) != null) u.put(k, q.s(k));
            if (q.s("gender") != null) u.put("gender", q.i("gender", 0));
            if (q.raw("userArea") instanceof Map) u.put("userArea", Json.copy(q.raw("userArea")));
            q.msg = "修改成功";
            return null;
        });
        s.pub("pet-user-front/common/commonInfo", q -> Util.m("memberCardPrompt", active(q.user())
                ? q.user().get("memberCardName") + "至" + Util.str(q.user().get("memberExpireTime")).split(" ")[0] : st.config().get("vipTips")));
        s.user("pet-user-front/user/userCenter/bindWechat", q -> {
            String openId = "wx-" + Integer.toHexString(Util.str(q.s("code")).hashCode());
            Map<String, Object> other = st.find("users", "openId", openId);
            if (other != null && other != q.user()) throw new Fail(22062, "该微信已绑定其他账号");
            q.user().put("openId", openId);
            q.user().put("wxNickName", "微信用户");
            q.msg = "绑定成功";
            return null;
        });
        s.user("pet-user-front/user/userCenter/unBindWechat", q -> {
            q.user().remove("openId");
            q.user().put("wxNickName", "");
            q.msg = "解绑成功";
            return null;
        });
        s.user("pet-user-front/user/deRegister", q -> {
            String uid = q.userId();
            int open = st.where("inquiryOrders", o -> uid.equals(o.get("userId")) && Util.num(o.get("orderStatus")) >= 2 && Util.num(o.get("orderStatus")) <= 3).size()
                    + st.where("mallOrders", o -> uid.equals(o.get("userId")) && Util.num(o.get("orderStatus")) >= 1 && Util.num(o.get("orderStatus")) <= 2).size();
            if (open > 0) return Util.m("bizCode", "10001", "bizMsg", "暂时无法注销", "bizMsgSub", "您还有" + open + "个未完成的订单，请完成后再申请注销。");
            q.user().put("status", "cancelled");
            q.user().put("openId", null);
            return null;
        });

        // ---- addresses
        s.user("pet-user-front/mine/getAddressList", q -> {
            List<Map<String, Object>> l = addresses(st, q.userId());
            l.sort((a, b) -> Util.str(b.get("defaultStatus")).compareTo(Util.str(a.get("defaultStatus"))));
            return Json.copy(l);
        });
        s.user("pet-user-front/mine/addAddress", q -> {
            Map<String, Object> a = Util.m("addressId", st.nextId("A"), "userId", q.userId());
            fillAddress(q, a);
            st.add("addresses", a);
            fixDefault(st, q.userId(), a);
            q.msg = "添加成功";
            return Util.m("addressId", a.get("addressId"));
        });
        s.user("pet-user-front/mine/editAddress", q -> {
            Map<String, Object> a = ownAddress(st, q.userId(), q.s("addressId"));
            fillAddress(q, a);
            fixDefault(st, q.userId(), a);
            q.msg = "保存成功";
            return null;
        });
        s.user("pet-user-front/mine/removeAddress", q -> {
            st.remove("addresses", ownAddress(st, q.userId(), q.s("addressId")));
            fixDefault(st, q.userId(), null);
            q.msg = "删除成功";
            return null;
        });

        // ---- membership, gifts, redeem codes
        s.pub("pet-user-front/member/findMemberIndex", q -> Util.m("memberCardVoList", Json.copy(st.all("memberCards")),
                "memberInfo", q.user() == null ? null : vipInfo(s, q.user())));
        s.pub("pet-user-front/member/findMemberCardList", q -> Json.copy(st.all("memberCards")));
        s.pub("pet-user-front/member/gift/findMemberGiftList", q -> q.page(st.where("gifts",
                g -> Util.isEmpty(q.s("memberType")) || "0".equals(q.s("memberType")) || q.s("memberType").equals(Util.str(g.get("memberType"))))));
        s.pub("pet-user-front/member/gift/findMemberGiftDetail", q -> Json.copy(Util.need(st.find("gifts", "memberGiftId", q.s("memberGiftId")), "礼品")));
        s.user("pet-user-front/member/gift/exchangeDetail", q -> {
            Map<String, Object> g = giftFor(s, q.user(), q.s("memberGiftId"));
            return Util.m("gift", Json.copy(g), "address", Json.copy(defaultAddress(st, q.userId())));
        });
        s.user("pet-user-front/member/gift/doExchange", q -> {
            Map<String, Object> g = giftFor(s, q.user(), q.s("memberGiftId"));
            Map<String, Object> a = ownAddress(st, q.userId(), q.s("addressId"));
            g.put("memberGiftStock", Util.num(g.get("memberGiftStock")) - 1);
            q.user().put("giftNum", Util.num(q.user().get("giftNum")) - 1);
            Map<String, Object> e = Util.pick(g, "memberGiftId", "memberGiftName", "memberGiftImage", "memberGiftPrice");
            e.putAll(Util.m("memberGiftExchangeId", st.nextId("GE"), "userId", q.userId(), "orderStatus", 1, "payAmount", 0,
                    "exchangeTime", Util.now(), "address", Json.copy(a)));
            st.add("giftExchanges", e);
            q.msg = "领取成功";
            return Util.m("memberGiftExchangeId", e.get("memberGiftExchangeId"));
        });
        s.user("pet-user-front/member/gift/findExchangeGiftList", q -> q.page(reversed(st.where("giftExchanges", e -> q.userId().equals(e.get("userId"))))));
        s.user("pet-user-front/member/gift/findExchangeGiftDetail", q -> {
            Map<String, Object> e = Util.need(st.find("giftExchanges", "memberGiftExchangeId", q.s("memberGiftExchangeId")), "领取记录");
            if (!q.userId().equals(e.get("userId"))) throw new Fail(404, "领取记录不存在");
            return Json.copy(e);
        });
        s.user("pet-user-front/member/receiveMemberBenefits", q -> {
            Map<String, Object> c = st.find("redeemCodes", "redeemCode", Util.str(q.s("exchangeCode")).trim().toUpperCase());
            // status as the app's code list shows it: 1 not yet used, 2 used
            if (c == null || !"1".equals(Util.str(c.get("redeemCodeStatus")))) throw new Fail(20010, "兑换码无效或已被使用");
            Map<String, Object> card = Util.need(st.find("memberCards", "memberCardId", c.get("memberCardId")), "会员卡");
            activate(s, q.user(), card);
            if (c.get("receiveTime") == null) c.put("receiveTime", Util.now());
            c.putAll(Util.m("redeemCodeStatus", "2", "userId", q.userId(), "useTime", Util.now(), "memberValidTime", card.get("memberExpireDay") + "天"));
            q.msg = "兑换成功，已开通" + card.get("memberCardName");
            return null;
        });
        s.user("pet-user-front/member/redeemCodeList", q -> q.page(reversed(st.where("redeemCodes", c -> q.userId().equals(c.get("userId"))))));
        s.user("order-front/member/order/createMemberOrder", q -> {
            Map<String, Object> card = Util.need(st.find("memberCards", "memberCardId", q.s("memberCardId")), "会员卡");
            Map<String, Object> o = Util.m("orderId", st.nextId("MO"), "kind", "member", "userId", q.userId(), "memberCardId", card.get("memberCardId"),
                    "memberCardName", card.get("memberCardName"), "memberType", card.get("memberType"), "orderAmount", card.get("memberPrice"),
                    "payAmount", card.get("memberPrice"), "orderStatus", 0, "createTime", Util.now());
            st.add("memberOrders", o);
            return Util.pick(o, "orderId", "orderAmount", "payAmount");
        });
        s.user("order-front/member/order/findMemberOrderList", q -> q.page(reversed(st.where("memberOrders",
                o -> q.userId().equals(o.get("userId")) && Util.num(o.get("orderStatus")) == 1))));

        // ---- prizes won in campaigns
        s.user("pet-common-front/prize/list", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> w : wins(st, q.user())) l.add(prizeView(w));
            return q.page(l);
        });
        s.user("pet-common-front/prize/getPrizeDetail", q -> prizeView(win(st, q.user(), q.s("lotteryWinId"))));
        s.user("pet-common-front/prize/getDrawDetail", q -> {
            Map<String, Object> w = prizeView(win(st, q.user(), q.s("lotteryWinId")));
            Map<String, Object> a = Util.map(w.get("drawAddress"));
            String status = "1".equals(w.get("isExpire")) && "0".equals(w.get("drawStatus")) ? "4"
                    : "0".equals(w.get("drawStatus")) ? "1" : Util.isEmpty(Util.str(w.get("expressCode"))) ? "2" : "3";
            return Util.m("orderId", w.get("lotteryWinId"), "orderStatus", status, "prizeKey", w.get("prizeKey"), "prizeName", w.get("prizeName"),
                    "prizePrice", w.get("price"), "coverImg", w.get("coverImg"), "prizeTime", w.get("time"), "expressCode", w.get("expressCode"),
                    "addressId", a.get("addressId"), "userName", a.get("contactName"), "phone", a.get("contactMobile"),
                    "address", a.isEmpty() ? "" : "" + a.get("province") + a.get("city") + a.get("area") + a.get("extAddress"));
        });
        s.user("pet-common-front/prize/drawPrize", q -> {
            Map<String, Object> w = win(st, q.user(), q.s("lotteryWinId"));
            if (!"0".equals(Util.str(w.get("drawStatus")))) throw new Fail(20020, "奖品已领取");
            if ("1".equals(prizeView(w).get("isExpire"))) throw new Fail(20021, "奖品已过期");
            if ("1".equals(Util.str(w.get("prizeType")))) {
                if (Util.isEmpty(q.s("addressId"))) throw new Fail(400, "请选择收货地址");
                w.put("drawAddress", Json.copy(ownAddress(st, q.userId(), q.s("addressId"))));
            } else if ("3".equals(Util.str(w.get("prizeType")))) {
                activate(s, q.user(), Util.need(st.find("memberCards", "memberCardId", w.get("memberCardId")), "会员卡"));
            }
            w.put("drawStatus", "1");
            w.put("drawTime", Util.now());
            q.msg = "领取成功";
            return null;
        });
    }

    // ---------------------------------------------------------------- helpers used by other parts

    /** The user with this mobile; created on first login when create is true. */
    static Map<String, Object> userByMobile(BackendServer s, String mobile, boolean create) {
        Map<String, Object> u = null;
        for (Map<String, Object> r : s.store.where("users", r -> mobile.equals(r.get("mobile")) && !"cancelled".equals(r.get("status")))) u = r;
        if (u != null && "banned".equals(u.get("status"))) throw new Fail(406, "账号已被禁用");
        if (u == null && create) {
            u = s.store.add("users", Util.m("userId", s.store.nextId("U"), "mobile", mobile, "nickName", "宠友" + mobile.substring(7),
                    "headImageUrl", s.baseUrl() + "static/img/avatar.png", "gender", 0, "birthday", "", "memberType", 0, "giftNum", 0,
                    "status", "active", "pushValue", 1, "promoterKey", "PK" + mobile.substring(5), "createTime", Util.now()));
        }
        return u;
    }

    private static Map<String, Object> loginAnswer(BackendServer s, Map<String, Object> u) {
        Map<String, Object> ses = s.openSession(u);
        Map<String, Object> a = userBean(u);
        a.put("token", ses.get("token"));
        a.put("refreshToken", ses.get("refreshToken"));
        return a;
    }

    /** The fields of the app's UserBean. */
    static Map<String, Object> userBean(Map<String, Object> u) {
        boolean active = active(u);
        return Util.m("userType", 2, "mobile", u.get("mobile"), "phone", u.get("mobile"), "nickName", u.get("nickName"),
                "headImageUrl", u.get("headImageUrl"), "memberType", active ? u.get("memberType") : 0,
                "memberExpiredStatus", active ? "using" : "expired", "memberExpireTime", u.get("memberExpireTime"), "join", joinDays(u),
                "gender", u.get("gender"), "promoterKey", u.get("promoterKey"), "agreeAgreement", 1, "openId", u.get("openId"));
    }

    static Map<String, Object> userDetail(Map<String, Object> u) {
        boolean active = active(u);
        return Util.m("userArea", Json.copy(u.get("userArea")), "gender", Util.str(u.get("gender")), "headImageUrl", u.get("headImageUrl"),
                "mobile", u.get("mobile"), "nickName", u.get("nickName"), "birthday", u.get("birthday"), "channelName", "",
                "wxNickName", u.get("openId") == null ? "" : u.get("wxNickName"), "selfPromoterKey", u.get("promoterKey"),
                "memberCardPrompt", active ? "会员有效期至" + u.get("memberExpireTime") : "开卡领福利", "memberCardName", active ? u.get("memberCardName") : "",
                "memberExpireTime", u.get("memberExpireTime"), "memberExpiredStatus", active ? "0" : "1",
                "memberType", active ? u.get("memberType") : 0, "join", joinDays(u));
    }

    /** The day the user is on since registering here (createTime), counting that day as the first. */
    static long joinDays(Map<String, Object> u) {
        return java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(Util.str(u.get("createTime")).substring(0, 10)),
                java.time.LocalDate.parse(Util.now().substring(0, 10))) + 1;
    }

    /** Issues an unused exchange code for a card to its buyer: 15 letters and digits, the length the app's exchange page asks for. */
    static String issueCode(BackendServer s, Object cardId, Object userId, String orderId) {
        String code = "VIP" + (100_000_000_000L + Math.floorMod(BackendServer.RANDOM.nextLong(), 900_000_000_000L));
        Map<String, Object> card = s.store.find("memberCards", "memberCardId", cardId);
        s.store.add("redeemCodes", Util.m("redeemCode", code, "memberCardId", cardId, "redeemCodeStatus", "1", "userId", userId, "fromOrderId", orderId,
                "receiveTime", Util.now(), "memberValidTime", (card == null ? 0 : Util.num(card.get("memberExpireDay"))) + "天"));
        return code;
    }

    /** Whether the user's membership is running now. */
    static boolean active(Map<String, Object> u) {
        return u != null && Util.num(u.get("memberType")) > 0 && Util.parseTime(u.get("memberExpireTime")) > Util.millis();
    }

    /** Opens or extends a membership with a card: type, end date, gift claims and inquiry quota. */
    static void activate(BackendServer s, Map<String, Object> u, Map<String, Object> card) {
        long from = active(u) ? Util.parseTime(u.get("memberExpireTime")) : Util.millis();
        if (!active(u)) {
            u.put("memberStartTime", Util.now());
            u.put("imagetextInquiryNum", 0);
            u.put("videoInquiryNum", 0);
        }
        u.put("memberType", Math.max(active(u) ? Util.num(u.get("memberType")) : 0, Util.num(card.get("memberType"))));
        u.put("memberCardId", card.get("memberCardId"));
        u.put("memberCardName", card.get("memberCardName"));
        u.put("memberExpireTime", Util.fmt(from + Util.num(card.get("memberExpireDay")) * 86_400_000L));
        u.put("giftNum", Util.num(u.get("giftNum")) + Util.num(card.get("giftNum")));
    }

    /** The app's VipInfoBean for a user: card, quotas and discounts; status "using" while it runs, as the app compares. */
    static Map<String, Object> vipInfo(BackendServer s, Map<String, Object> u) {
        Map<String, Object> card = active(u) ? s.store.find("memberCards", "memberCardId", u.get("memberCardId")) : null;
        Map<String, Object> c = card == null ? Util.m() : card;
        return Util.m("channelName", "", "giftNum", active(u) ? u.get("giftNum") : 0, "headImageUrl", u.get("headImageUrl"), "nickName", u.get("nickName"),
                "memberType", active(u) ? u.get("memberType") : 0, "memberCardName", active(u) ? u.get("memberCardName") : "",
                "memberExpireTime", u.get("memberExpireTime"), "memberExpiredStatus", active(u) ? "using" : "expired",
                "memberGoodsDiscount", c.getOrDefault("memberGoodsDiscount", 100), "memberInquiryDiscount", c.getOrDefault("memberInquiryDiscount", 100),
                // the user's counts are the free inquiries used; the app shows what is left
                "imagetextInquiryLimit", c.getOrDefault("imagetextInquiryLimit", 0),
                "imagetextInquiryNum", Math.max(0, Util.num(c.get("imagetextInquiryLimit")) - Util.num(u.get("imagetextInquiryNum"))),
                "videoInquiryLimit", c.getOrDefault("videoInquiryLimit", 0),
                "videoInquiryNum", Math.max(0, Util.num(c.get("videoInquiryLimit")) - Util.num(u.get("videoInquiryNum"))));
    }

    static List<Map<String, Object>> addresses(Store st, String userId) {
        return st.where("addresses", a -> userId.equals(a.get("userId")));
    }

    static Map<String, Object> defaultAddress(Store st, String userId) {
        for (Map<String, Object> a : addresses(st, userId)) if ("1".equals(Util.str(a.get("defaultStatus")))) return a;
        return null;
    }

    static Map<String, Object> ownAddress(Store st, String userId, String addressId) {
        Map<String, Object> a = st.find("addresses", "addressId", addressId);
        if (a == null || !userId.equals(a.get("userId"))) throw new Fail(404, "收货地址不存在");
        return a;
    }

    private static void fillAddress(BackendServer.Req q, Map<String, Object> a) {
        for (String k : new String[]{"contactName", "contactMobile", "province", "provinceId", "city", "cityId", "area", "areaId", "extAddress", "defaultStatus"}) {
            if (q.s(k) != null) a.put(k, q.s(k));
        }
        if (Util.isEmpty(Util.str(a.get("contactName")))) throw new Fail(400, "请填写收货人");
        if (!Util.str(a.get("contactMobile")).matches("1\\d{10}")) throw new Fail(400, "请填写正确的手机号");
        if (Util.isEmpty(Util.str(a.get("extAddress")))) throw new Fail(400, "请填写详细地址");
    }

    /** Keeps exactly one default address: the one just marked, else the existing one, else the first. */
    private static void fixDefault(Store st, String userId, Map<String, Object> marked) {
        List<Map<String, Object>> l = addresses(st, userId);
        Map<String, Object> def = marked != null && "1".equals(Util.str(marked.get("defaultStatus"))) ? marked : null;
        if (def == null) for (Map<String, Object> a : l) if ("1".equals(Util.str(a.get("defaultStatus")))) { def = a; break; }
        if (def == null && !l.isEmpty()) def = l.get(0);
        for (Map<String, Object> a : l) a.put("defaultStatus", a == def ? "1" : "0");
    }

    /** A gift the user may claim now, or the reason why not (20004 = not a member). */
    private static Map<String, Object> giftFor(BackendServer s, Map<String, Object> u, String giftId) {
        Map<String, Object> g = Util.need(s.store.find("gifts", "memberGiftId", giftId), "礼品");
        if (!active(u)) throw new Fail(20004, "开通会员即可领取");
        if (Util.num(g.get("memberType")) > Util.num(u.get("memberType"))) throw new Fail(20005, "该礼品仅限超级会员领取");
        if (Util.num(u.get("giftNum")) <= 0) throw new Fail(20006, "您的礼品领取次数已用完");
        if (Util.num(g.get("memberGiftStatus")) != 1 || Util.num(g.get("memberGiftStock")) <= 0) throw new Fail(20007, "礼品库存不足");
        return g;
    }

    /** Ships a claimed prize to its address; its detail then shows the tracking number (test-only stand-in for the campaign's warehouse). */
    static Object shipPrize(BackendServer s, String lotteryWinId) {
        Map<String, Object> w = Util.need(s.store.find("lotteryWins", "lotteryWinId", lotteryWinId), "中奖记录");
        if (w.get("drawAddress") == null || !Util.isEmpty(Util.str(w.get("expressCode")))) throw new Fail(40010, "奖品不是待发货状态");
        w.putAll(Util.m("expressCode", "SF" + (1_000_000_000L + BackendServer.RANDOM.nextInt(900_000_000)), "deliveryTime", Util.now()));
        return null;
    }

    private static List<Map<String, Object>> wins(Store st, Map<String, Object> u) {
        return st.where("lotteryWins", w -> Util.str(u.get("mobile")).equals(w.get("mobile")) || Util.str(u.get("userId")).equals(w.get("userId")));
    }

    private static Map<String, Object> win(Store st, Map<String, Object> u, String id) {
        for (Map<String, Object> w : wins(st, u)) if (Util.str(w.get("lotteryWinId")).equals(id)) return w;
        throw new Fail(404, "中奖记录不存在");
    }

    private static Map<String, Object> prizeView(Map<String, Object> w) {
        Map<String, Object> v = Json.copy(w);
        v.put("isExpire", Util.parseTime(w.get("endTime")) < Util.millis() ? "1" : "0");
        v.put("lotteryWinKey", w.get("lotteryWinId"));
        return v;
    }

    static List<Map<String, Object>> reversed(List<Map<String, Object>> l) {
        List<Map<String, Object>> r = new ArrayList<>(l);
        java.util.Collections.reverse(r);
        return r;
    }
}
