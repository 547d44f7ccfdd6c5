/*
 * Part of the stand-in for the app's HTTP backend (the real service can't be had here).
 * pet-medical-front and order-front/orderInquiry: pets, pet classes and breeds, doctors and follows,
 * symptoms, the AI quick consult, inquiry orders, appeals and covers.
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.BackendServer.Util;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MedicalApi {
    private MedicalApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- pets
        s.user("pet-medical-front/pet/findPetList", q -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> p : st.where("pets", p -> q.userId().equals(p.get("userId")))) l.add(petView(st, p));
            return l;
        });
        s.user("pet-medical-front/pet/findPetDetail", q -> petView(st, ownPet(st, q.userId(), q.s("petId"))));
        s.user("pet-medical-front/pet/add", q -> {
            if (Util.isEmpty(q.s("nickName"))) throw new Fail(400, "请填写宠物昵称");
            Util.need(st.find("petClasses", "petClassId", q.s("petClassId")), "宠物类别");
            Map<String, Object> p = Util.m("petId", st.nextId("P"), "userId", q.userId(), "createTime", Util.now());
            fillPet(st, q, p);
            st.add("pets", p);
            q.msg = "添加成功";
            return petView(st, p);
        });
        s.user("pet-medical-front/pet/update", q -> {
            Map<String, Object> p = ownPet(st, q.userId(), q.s("petId"));
            fillPet(st, q, p);
            if (q.s("coverImg") != null) p.put("coverImgUrl", q.s("coverImg"));
            if (q.s("coverId") != null) p.put("coverId", q.s("coverId"));
            q.msg = "修改成功";
            return null;
        });
        s.user("pet-medical-front/pet/delete", q -> {
            st.remove("pets", ownPet(st, q.userId(), q.s("petId")));
            q.msg = "删除成功";
            return null;
        });
        s.pub("pet-medical-front/petClass/findPetClassList", q -> Json.copy(st.all("petClasses")));
        s.pub("pet-medical-front/pet/findPetBreedList", q -> {
            String name = Util.str(q.s("petBreedName")).trim();
            List<Object> hot = new ArrayList<>();
            Map<String, Object> byLetter = new TreeMap<>();
            for (Map<String, Object> b : st.where("breeds", b -> (Util.isEmpty(q.s("petClassId")) || q.s("petClassId").equals(Util.str(b.get("petClassId"))))
                    && Util.str(b.get("petBreedName")).contains(name))) {
                Map<String, Object> v = Util.pick(b, "petBreedId", "petBreedName");
                if (Boolean.TRUE.equals(b.get("hot")) && name.isEmpty()) hot.add(v);
                @SuppressWarnings("unchecked")
                List<Object> l = (List<Object>) byLetter.computeIfAbsent(Util.str(b.get("letter")), k -> new ArrayList<>());
                l.add(v);
            }
            return Util.m("hotList", hot, "breedList", byLetter);
        });

        // ---- doctors
        s.pub("pet-medical-front/doctor/findDoctorLevelList", q -> Json.copy(st.all("doctorLevels")));
        s.pub("pet-medical-front/doctor/findRecommendLabelList", q -> Json.copy(st.where("labels", l -> Boolean.TRUE.equals(l.get("recommend")))));
        s.pub("pet-medical-front/doctor/findDoctorList", q -> {
            String key = Util.str(q.s("city")).trim();
            List<String> labels = q.list("labelIds");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> d : st.all("doctors")) {
                if (!key.isEmpty() && !(Util.str(d.get("doctorName")) + d.get("hospitalName") + labelNames(st, d)).contains(key)) continue;
                if (!Util.isEmpty(q.s("petClassId")) && !strs(d.get("petClassIds")).contains(q.s("petClassId"))) continue;
                if (q.i("treatmentType", 0) == 2 && Util.num(d.get("videoEnabled")) != 1) continue;
                if (q.i("treatmentType", 0) == 1 && Util.num(d.get("textEnabled")) != 1) continue;
                if (!Util.isEmpty(q.s("doctorLevelId")) && !q.s("doctorLevelId").equals(Util.str(d.get("doctorLevelId")))) continue;
                if (!labels.isEmpty() && !strs(d.get("labelIds")).containsAll(labels)) continue;
                l.add(doctorItem(st, d, q.user()));
            }
            String statusKey = q.i("treatmentType", 1) == 2 ? "videoOnlineStatus" : "textImageOnlineStatus";
            l.sort((a, b) -> rank(a.get(statusKey)) - rank(b.get(statusKey)));
            return q.page(l);
        });
        s.pub("pet-medical-front/doctor/findInquiryDoctorList", q -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> d : st.all("doctors")) {
                if (!Util.isEmpty(q.s("petClassId")) && !strs(d.get("petClassIds")).contains(q.s("petClassId"))) continue;
                if (!Util.isEmpty(q.s("labelId")) && !strs(d.get("labelIds")).contains(q.s("labelId"))) continue;
                Map<String, Object> v = Util.pick(d, "doctorId", "doctorName", "headImageUrl", "hospitalId");
                v.put("doctorLevelName", levelName(st, d));
                v.put("textimagePrice", d.get("textPrice"));
                v.put("doctorLabelList", labelList(st, d));
                l.add(v);
            }
            return l;
        });
        s.pub("pet-medical-front/doctor/findDoctorDetail", q -> {
            Map<String, Object> d = Util.need(st.find("doctors", "doctorId", q.s("doctorId")), "专家");
            Map<String, Object> u = q.user();
            Map<String, Object> v = Util.pick(d, "doctorId", "doctorName", "headImageUrl", "hospitalId", "introduction", "doctorNum");
            v.put("gender", Util.str(d.get("gender")));
            v.put("doctorLevelName", levelName(st, d));
            v.put("enabled", Util.str(d.get("textEnabled")));
            v.put("videoEnabled", Util.str(d.get("videoEnabled")));
            v.put("attentionFlag", u != null && followed(st, u, d) ? "1" : "0");
            v.put("memberType", AccountApi.active(u) ? u.get("memberType") : 0);
            v.put("memberExpireStatus", AccountApi.active(u) ? "using" : "expired");
            v.put("pictureMedicalDetail", Util.m("online", d.get("textOnline"), "price", d.get("textPrice")));
            v.put("videoMedicalDetail", Util.m("online", d.get("videoOnline"), "price", d.get("videoPrice")));
            v.put("textInquiryPriceInfo", price(st, u, d, 1));
            v.put("videoInquiryPriceInfo", price(st, u, d, 2));
            v.put("doctorLabelList", labelList(st, d));
            return v;
        });
        s.pub("order-front/orderInquiry/getDoctorOnlineInfo", q -> {
            Map<String, Object> d = Util.need(st.find("doctors", "doctorId", q.s("doctorId")), "专家");
            return Util.m("textImageOnlineStatus", d.get("textOnline"), "videoOnlineStatus", d.get("videoOnline"));
        });
        s.user("pet-medical-front/doctor/attentionDoctor", q -> {
            List<String> ids = q.list("doctorIds");
            if (ids.isEmpty()) throw new Fail(400, "请选择专家");
            for (String id : ids) {
                Map<String, Object> d = Util.need(st.find("doctors", "doctorId", id), "专家");
                List<Map<String, Object>> f = st.where("follows", r -> q.userId().equals(r.get("userId")) && id.equals(r.get("doctorId")));
                if (f.isEmpty()) st.add("follows", Util.m("userId", q.userId(), "doctorId", d.get("doctorId"), "time", Util.now()));
                else st.remove("follows", f.get(0));
            }
            q.msg = "操作成功";
            return null;
        });
        s.user("pet-medical-front/doctor/findAttentionDoctorList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> f : AccountApi.reversed(st.where("follows", r -> q.userId().equals(r.get("userId"))))) {
                Map<String, Object> d = st.find("doctors", "doctorId", f.get("doctorId"));
                if (d != null) l.add(doctorItem(st, d, q.user()));
            }
            return q.page(l);
        });
        s.user("pet-medical-front/doctor/orderInquiry", q -> {
            for (Map<String, Object> o : inquiries(st, q.userId())) {
                long status = Util.num(o.get("orderStatus"));
                if (Util.str(o.get("doctorId")).equals(q.s("doctorId")) && (status == 2 || status == 3)) return orderId(o);
            }
            return null;
        });

        // ---- symptoms and the AI quick consult
        s.pub("pet-medical-front/symptom/findPetSymptomList", q -> q.page(st.all("symptoms")));
        s.pub("pet-medical-front/symptom/findPetSymptomDetail", q -> {
            Map<String, Object> sy = Json.copy(Util.need(st.find("symptoms", "symptomId", q.s("symptomId")), "症状"));
            List<Object> docs = new ArrayList<>();
            for (String id : strs(sy.get("doctorIds"))) {
                Map<String, Object> d = st.find("doctors", "doctorId", id);
                if (d == null) continue;
                Map<String, Object> v = doctorItem(st, d, null);
                v.put("doctorLevelId", d.get("doctorLevelId"));
                v.put("isExclusive", 0);
                docs.add(v);
            }
            sy.put("doctorVoList", docs);
            return sy;
        });
        s.pub("pet-medical-front/fastdiagnose/check", q -> {
            if (q.user() == null) return null;
            for (Map<String, Object> o : inquiries(st, q.userId())) {
                long status = Util.num(o.get("orderStatus"));
                if (Util.num(o.get("orderType")) == 3 && (status == 2 || status == 3)) return orderId(o);
            }
            return null;
        });
        s.pub("pet-medical-front/fastdiagnose/model", q -> Json.copy(st.config().get("aiModel")));
        s.pub("pet-medical-front/fastdiagnose/symptom", q -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> sy : st.all("symptoms")) {
                Map<String, Object> v = Util.pick(sy, "symptomId", "symptomName", "description");
                v.put("diseaseId", sy.get("symptomId"));
                v.put("diseaseName", sy.get("symptomName"));
                l.add(v);
            }
            return l;
        });
        s.pub("pet-medical-front/diagnosis/result", q -> {
            List<String> keys = q.list("keyWords");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> dz : st.all("diseases")) {
                if (!Util.isEmpty(q.s("petClass")) && !strs(dz.get("petClassIds")).contains(q.s("petClass"))
                        && !strs(dz.get("petClassNames")).contains(q.s("petClass"))) continue;
                boolean hit = false;
                for (String k : keys) hit |= strs(dz.get("symptoms")).contains(k) || strs(dz.get("symptomIds")).contains(k);
                if (hit || keys.isEmpty()) l.add(Json.copy(dz));
            }
            return l;
        });
        s.user("pet-medical-front/fastdiagnose/order/create", q -> {
            Map<String, Object> pet = ownPet(st, q.userId(), q.s("petId"));
            Map<String, Object> d = null;
            for (Map<String, Object> x : st.all("doctors")) if (d == null && "online".equals(x.get("textOnline"))) d = x;
            if (d == null) throw new Fail(30001, "当前暂无在线专家，请稍后再试");
            Map<String, Object> o = newInquiry(st, q.userId(), d, 3, pet, q.s("description"));
            o.putAll(Util.m("orderStatus", 2, "payTime", Util.now(), "payWay", "0"));
            return orderId(o);
        });

        // ---- inquiry orders
        s.pub("order-front/orderInquiry/getInquiryPrice", q -> price(st, q.user(), Util.need(st.find("doctors", "doctorId", q.s("doctorId")), "专家"),
                q.i("queryType", 1)));
        s.pub("order-front/orderInquiry/listInquiryAssist", q -> Json.copy(st.config().get("inquiryAssist")));
        s.user("order-front/orderInquiry/add", q -> {
            Map<String, Object> d = Util.need(st.find("doctors", "doctorId", q.s("doctorId")), "专家");
            int type = q.i("inquiryType", 1);
            if (!"online".equals(d.get(type == 2 ? "videoOnline" : "textOnline"))) throw new Fail(30001, "专家暂时不在线，去问问别的专家吧");
            for (Map<String, Object> o : inquiries(st, q.userId())) {
                long status = Util.num(o.get("orderStatus"));
                if (d.get("doctorId").equals(o.get("doctorId")) && status >= 1 && status <= 3 && Util.num(o.get("orderType")) == type)
                    throw new Fail(30002, "已有该专家未完成的问诊，请先完成或取消");
            }
            Map<String, Object> pet = Util.isEmpty(q.s("petId")) ? null : ownPet(st, q.userId(), q.s("petId"));
            if (type == 1 && Util.str(q.s("desc")).trim().length() < 10) throw new Fail(400, "病情描述不少于10个字");
            Map<String, Object> o = newInquiry(st, q.userId(), d, type, pet, q.s("desc"));
            Map<String, Object> p = price(st, q.user(), d, type);
            o.putAll(Util.m("inquiryPrice", p.get("originalPrice"), "payAmount", p.get("finalPrice"),
                    "discountAmount", Util.num(p.get("originalPrice")) - Util.num(p.get("finalPrice")), "useFreeCount", p.get("useFreeCount"),
                    "picUrls", q.list("picUrls"), "questionAnswer", Json.copy(q.raw("questionAnswer"))));
            return Util.m("orderId", o.get("orderId"), "orderType", type, "inquiryType", type, "doctorId", d.get("doctorId"),
                    "doctorName", d.get("doctorName"), "headImg", d.get("headImageUrl"), "hospitalId", d.get("hospitalId"),
                    "price", o.get("inquiryPrice"), "finalPrice", o.get("payAmount"), "desc", o.get("consultationDesc"),
                    "petId", o.get("petId"), "picUrls", o.get("picUrls"));
        });
        s.user("order-front/orderInquiry/getOrderDetail", q -> Json.copy(ownInquiry(st, q.userId(), q.s("orderId"))));
        s.user("order-front/orderInquiry/cancelInquiry", q -> {
            Map<String, Object> o = ownInquiry(st, q.userId(), q.s("orderId"));
            long status = Util.num(o.get("orderStatus"));
            if (status != 1 && status != 2) throw new Fail(30003, "专家已接诊，无法取消");
            if (status == 2 && Boolean.TRUE.equals(o.get("useFreeCount"))) {
                String k = Util.num(o.get("orderType")) == 2 ? "videoInquiryNum" : "imagetextInquiryNum";
                q.user().put(k, Math.max(0, Util.num(q.user().get(k)) - 1));
            }
            o.putAll(Util.m("orderStatus", 5, "cancelReason", 1, "closeTime", Util.now()));
            q.msg = "订单已取消";
            return null;
        });
        s.user("order-front/orderInquiry/getMyOrderInquiryList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> o : AccountApi.reversed(inquiries(st, q.userId()))) {
                Map<String, Object> v = Util.pick(o, "orderId", "doctorId", "doctorImg", "doctorName", "orderCreateTime", "petId", "petName",
                        "petClass", "petBreed", "consultationDesc", "teamDeleteStatus");
                v.put("consultationStatus", o.get("orderStatus"));
                v.put("consultationType", o.get("orderType"));
                v.put("price", o.get("payAmount"));
                l.add(v);
            }
            return q.page(l);
        });
        s.user("order-front/orderInquiry/getInquiryAskCount", q -> {
            Map<String, Object> o = ownInquiry(st, q.userId(), q.s("orderId"));
            return Util.m("count", Util.num(o.get("orderStatus")) == 3 ? Util.num(st.config().get("inquiryAskCount")) : 0, "orderStatus", o.get("orderStatus"));
        });
        s.user("order-front/orderInquiry/getOrderProcessingExpireTime", q -> {
            Map<String, Object> o = ownInquiry(st, q.userId(), q.s("orderId"));
            long left = 0;
            if (Util.num(o.get("orderStatus")) == 3) {
                long span = Util.num(o.get("orderType")) == 2 ? 15 * 60_000L : 24 * 3600_000L;
                left = Math.max(0, (Util.parseTime(o.get("acceptTime")) + span - Util.millis()) / 1000);
            }
            return Util.m("expireTime", String.valueOf(left), "orderStatus", o.get("orderStatus"));
        });
        s.user("order-front/orderInquiry/getOrderIdByTid", q -> {
            Map<String, Object> o = st.find("inquiryOrders", "tid", q.s("tid"));
            return o == null || !q.userId().equals(o.get("userId")) ? null : orderId(o);
        });
        s.user("order-doctor/wyyx/startCall", q -> {
            st.add("events", Util.m("type", "startCall", "userId", q.userId(), "from", q.s("fromAccount"), "to", q.s("toAccount"), "time", Util.now()));
            return null;
        });
        s.user("order-front/inquiryAppeal/add", q -> {
            Map<String, Object> o = ownInquiry(st, q.userId(), q.s("orderId"));
            if (Util.num(o.get("orderStatus")) != 4 || Util.num(o.get("appealStatus")) != 0) throw new Fail(30004, "该订单不可申诉");
            if (Util.isEmpty(q.s("appealReason"))) throw new Fail(400, "请填写申诉原因");
            st.add("appeals", Util.m("appealId", st.nextId("AP"), "orderId", o.get("orderId"), "userId", q.userId(), "appealReason", q.s("appealReason"),
                    "imgUrl", q.s("imgUrl"), "status", 1, "reason", "", "appealCreateTime", Util.now(), "statusUpdateTime", Util.now()));
            o.put("appealStatus", 1);
            q.msg = "申诉已提交";
            return null;
        });
        s.user("order-front/inquiryAppeal/detail", q -> {
            Map<String, Object> o = ownInquiry(st, q.userId(), q.s("orderId"));
            Map<String, Object> a = Util.need(st.find("appeals", "orderId", o.get("orderId")), "申诉");
            Map<String, Object> v = Json.copy(a);
            v.putAll(Util.pick(o, "doctorId", "doctorImg", "doctorLevelName", "doctorName", "orderType", "payAmount"));
            v.put("price", o.get("inquiryPrice"));
            return v;
        });
        s.user("pet-medical-front/diagnose/report", q -> {
            st.add("reports", Util.m("reportId", st.nextId("RP"), "userId", q.userId(), "from", "chat-goods", "type", q.s("type"), "tid", q.s("tid"),
                    "orderId", q.s("orderId"), "doctorId", q.s("doctorId"), "msg", q.s("msg"), "time", Util.now()));
            q.msg = "举报成功";
            return null;
        });

        // ---- covers
        s.pub("pet-medical-front/cover/list", q -> q.page(st.all("covers")));
        s.pub("pet-medical-front/cover/reportClick", q -> ContentApi.event(st, q, "coverClick"));
    }

    // ---------------------------------------------------------------- helpers

    /** Moves an inquiry along as the doctor would (test-only): 3 accepted, 4 finished, 5 closed by the doctor. */
    static Object setInquiryStatus(BackendServer s, String orderId, int status) {
        Map<String, Object> o = Util.need(s.store.find("inquiryOrders", "orderId", orderId), "订单");
        o.put("orderStatus", status);
        if (status == 3) {
            o.put("acceptTime", Util.now());
            // an accepted inquiry runs until its end (the chat counts down to it): video 15 minutes, text 24 hours
            o.put("orderExpireTime", Util.millis() + (Util.num(o.get("orderType")) == 2 ? 15 * 60_000L : 24 * 3600_000L));
        }
        if (status == 4) {
            o.put("finishTime", Util.now());
            o.put("appealStatus", Util.num(o.get("payAmount")) > 0 && Util.num(o.get("orderType")) != 2 ? 0 : -1);
        }
        if (status == 5) o.putAll(Util.m("cancelReason", 2, "closeTime", Util.now()));
        return null;
    }

    /** Payment of an inquiry arrived: waiting for the doctor, free-quota used. */
    static void paid(Store st, Map<String, Object> o, int payWay) {
        o.putAll(Util.m("orderStatus", 2, "payTime", Util.now(), "payWay", String.valueOf(payWay)));
        if (Boolean.TRUE.equals(o.get("useFreeCount"))) {
            Map<String, Object> u = st.find("users", "userId", o.get("userId"));
            String k = Util.num(o.get("orderType")) == 2 ? "videoInquiryNum" : "imagetextInquiryNum";
            if (u != null) u.put(k, Util.num(u.get(k)) + 1);
        }
    }

    private static Map<String, Object> newInquiry(Store st, String userId, Map<String, Object> d, int type, Map<String, Object> pet, String desc) {
        String id = st.nextId("IQ");
        Map<String, Object> o = Util.m("orderId", id, "kind", "inquiry", "userId", userId, "orderType", type, "orderStatus", 1,
                "doctorId", d.get("doctorId"), "doctorName", d.get("doctorName"), "doctorImg", d.get("headImageUrl"),
                "doctorLevelName", levelName(st, d), "doctorAccId", d.get("wyyxAccId"), "tid", "team" + id,
                "consultationDesc", Util.str(desc), "orderCreateTime", Util.now(), "orderExpireTime", Util.millis() + 15 * 60_000L,
                "inquiryPrice", 0, "discountAmount", 0, "payAmount", 0, "payWay", "", "payTime", "", "acceptTime", "", "finishTime", "",
                "closeTime", "", "cancelReason", 0, "appealStatus", -1, "teamDeleteStatus", 0, "enterButtonDisplay", false);
        if (pet != null) {
            Map<String, Object> pv = petView(st, pet);
            o.putAll(Util.m("petId", pet.get("petId"), "petName", pet.get("nickName"), "petClass", pv.get("petClassName"), "petBreed", pv.get("petBreedName")));
        }
        return st.add("inquiryOrders", o);
    }

    /** The user's inquiry orders; unpaid ones past their time are closed on the way. */
    private static List<Map<String, Object>> inquiries(Store st, String userId) {
        List<Map<String, Object>> l = st.where("inquiryOrders", o -> userId.equals(o.get("userId")));
        for (Map<String, Object> o : l) {
            if (Util.num(o.get("orderStatus")) == 1 && Util.num(o.get("orderExpireTime")) < Util.millis()) {
                o.putAll(Util.m("orderStatus", 5, "cancelReason", -1, "closeTime", Util.now()));
            }
        }
        return l;
    }

    private static Map<String, Object> ownInquiry(Store st, String userId, String orderId) {
        for (Map<String, Object> o : inquiries(st, userId)) if (Util.str(o.get("orderId")).equals(orderId)) return o;
        throw new Fail(404, "订单不存在");
    }

    private static Map<String, Object> orderId(Map<String, Object> o) {
        return Util.m("orderId", o.get("orderId"), "orderKey", o.get("orderId"), "doctorId", o.get("doctorId"), "doctorKey", o.get("doctorAccId"),
                "orderStatus", o.get("orderStatus"), "teamDeleteStatus", o.get("teamDeleteStatus"));
    }

    /** The app's InquiryPriceBean: member quota first, then member discount, else the doctor's price. */
    static Map<String, Object> price(Store st, Map<String, Object> u, Map<String, Object> d, int type) {
        long original = Util.num(d.get(type == 2 ? "videoPrice" : "textPrice"));
        boolean member = AccountApi.active(u);
        Map<String, Object> card = member ? st.find("memberCards", "memberCardId", u.get("memberCardId")) : null;
        long limit = card == null ? 0 : Util.num(card.get(type == 2 ? "videoInquiryLimit" : "imagetextInquiryLimit"));
        long used = u == null ? 0 : Util.num(u.get(type == 2 ? "videoInquiryNum" : "imagetextInquiryNum"));
        long discount = card == null ? 100 : Util.num(card.get("memberInquiryDiscount"));
        boolean free = member && used < limit;
        long newUserFree = Util.num(st.config().get("newUserFreeInquiries"));
        boolean newUser = type == 1 && u != null && newUserFree > 0 && st.where("inquiryOrders",
                o -> u.get("userId").equals(o.get("userId")) && Util.num(o.get("payAmount")) == 0 && Util.num(o.get("orderType")) == 1
                        && Util.num(o.get("orderStatus")) >= 2).size() < newUserFree;
        long fin = free || newUser ? 0 : original * discount / 100;
        return Util.m("originalPrice", original, "finalPrice", fin, "memberType", member ? u.get("memberType") : 0,
                "inquiryNum", Math.max(0, limit - used), "inquiryLimit", limit, "newUserFreeNum", newUserFree, "useNewUserFreeCount", newUser && !free,
                "useFreeCount", free, "inquiryDiscount", discount, "memberExpireStatus", member ? "using" : "expired");
    }

    static Map<String, Object> doctorItem(Store st, Map<String, Object> d, Map<String, Object> u) {
        Map<String, Object> v = Util.pick(d, "doctorId", "doctorCode", "doctorName", "headImageUrl", "practiceNumber", "videoEnabled", "hospitalId");
        v.put("doctorNumber", d.get("doctorNum"));
        v.put("enabled", d.get("textEnabled"));
        v.put("doctorLevelName", levelName(st, d));
        v.put("doctorLabels", String.join(",", labelNames(st, d)));
        v.put("doctorLabelList", labelList(st, d));
        v.put("textImageOnlineStatus", d.get("textOnline"));
        v.put("videoOnlineStatus", d.get("videoOnline"));
        if (u != null) {
            for (Map<String, Object> o : st.where("inquiryOrders", o -> u.get("userId").equals(o.get("userId")) && d.get("doctorId").equals(o.get("doctorId"))
                    && Util.num(o.get("orderStatus")) >= 2 && Util.num(o.get("orderStatus")) <= 3)) v.put("orderId", o.get("orderId"));
        }
        return v;
    }

    private static int rank(Object online) {
        return "online".equals(online) ? 0 : "busy".equals(online) ? 1 : 2;
    }

    private static boolean followed(Store st, Map<String, Object> u, Map<String, Object> d) {
        return !st.where("follows", f -> u.get("userId").equals(f.get("userId")) && d.get("doctorId").equals(f.get("doctorId"))).isEmpty();
    }

    private static String levelName(Store st, Map<String, Object> d) {
        Map<String, Object> l = st.find("doctorLevels", "doctorLevelId", d.get("doctorLevelId"));
        return l == null ? "" : Util.str(l.get("doctorLevelName"));
    }

    private static List<Object> labelList(Store st, Map<String, Object> d) {
        List<Object> l = new ArrayList<>();
        for (String id : strs(d.get("labelIds"))) {
            Map<String, Object> lb = st.find("labels", "labelId", id);
            if (lb != null) l.add(Util.pick(lb, "labelId", "labelName"));
        }
        return l;
    }

    private static List<String> labelNames(Store st, Map<String, Object> d) {
        List<String> l = new ArrayList<>();
        for (Object o : labelList(st, d)) l.add(Util.str(Util.map(o).get("labelName")));
        return l;
    }

    static List<String> strs(Object o) {
        List<String> l = new ArrayList<>();
        if (o instanceof List) for (Object x : (List<?>) o) l.add(Util.str(x));
        return l;
    }

    private static Map<String, Object> ownPet(Store st, String userId, String petId) {
        Map<String, Object> p = st.find("pets", "petId", petId);
        if (p == null || !userId.equals(p.get("userId"))) throw new Fail(404, "宠物不存在");
        return p;
    }

    private static void fillPet(Store st, Req q, Map<String, Object> p) {
        for (String k : new String[]{"nickName", "headImageUrl", "birthday", "petClassId", "petBreedId", "petBreedName"}) {
            if (!Util.isEmpty(q.s(k))) p.put(k, q.s(k));
        }
        for (String k : new String[]{"gender", "sterilizationStatus"}) if (q.s(k) != null) p.put(k, q.i(k, 0));
        if (!Util.isEmpty(q.s("weight"))) p.put("weight", Double.parseDouble(q.s("weight")));
        Map<String, Object> b = st.find("breeds", "petBreedId", p.get("petBreedId"));
        if (b != null) {
            p.put("petBreedName", b.get("petBreedName"));
            p.put("petClassId", b.get("petClassId"));
        }
    }

    /** A pet with the names and age the app shows (PetBean / PetInfoBean fields). */
    static Map<String, Object> petView(Store st, Map<String, Object> p) {
        Map<String, Object> v = Json.copy(p);
        Map<String, Object> c = st.find("petClasses", "petClassId", p.get("petClassId"));
        v.put("petClassName", c == null ? "" : c.get("className"));
        v.put("petClass", v.get("petClassName"));
        v.put("petSex", Util.num(p.get("gender")) == 1 ? "公" : Util.num(p.get("gender")) == 2 ? "母" : "");
        v.putIfAbsent("weight", 0);
        v.putIfAbsent("sterilizationStatus", 0);
        v.putIfAbsent("gender", 0);
        v.putIfAbsent("coverImgUrl", "");
        v.putIfAbsent("petBreedName", "");
        String age = "";
        try {
            Period a = Period.between(LocalDate.parse(Util.str(p.get("birthday")).split(" ")[0]), LocalDate.now());
            age = a.getYears() > 0 ? a.getYears() + "岁" + (a.getMonths() > 0 ? a.getMonths() + "个月" : "") : Math.max(a.getMonths(), 0) + "个月";
        } catch (Exception ignored) {
            // no or odd birthday: no age
        }
        v.put("age", age);
        v.remove("userId");
        return v;
    }
}
