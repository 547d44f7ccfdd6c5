/*
 * Part of the stand-in for the app's HTTP backend (the real service can't be had here).
 * pet-mall-front, pet-search-api/market and order-front/mall: goods, specs and stock, the cart,
 * mall orders and refunds; order-front/pay/payment for every kind of order. Billing stays plain:
 * payment answers the pay parameters and leaves the order unpaid; only a free order (payWay 0)
 * or the test-only markPaid marks it paid.
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.BackendServer.Util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class MallApi {
    private MallApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- goods
        s.pub("pet-mall-front/mall/goods/findGoodsDetail", q -> {
            Map<String, Object> g = goods(st, q.s("goodsId"));
            long price = minPrice(g);
            Map<String, Object> card = memberCard(st, q.user());
            long member = card == null ? price * Util.num(st.config().get("bestGoodsDiscount")) / 100 : price * Util.num(card.get("memberGoodsDiscount")) / 100;
            Map<String, Object> v = Util.pick(g, "goodsId", "goodsName", "goodsImageUrl", "goodsDesc", "productType", "spec", "sales", "freightAmount", "goodsStatus");
            v.putAll(Util.m("price", price, "memberPrice", member, "saveAmount", price - member, "soldOutStatus", stock(g) > 0 ? 0 : 1,
                    "componentName", "", "customerServiceId", "1", "phoneNumber", st.config().get("servicePhone")));
            return v;
        });
        s.pub("pet-mall-front/mall/goods/findGoodsSpec", q -> {
            Map<String, Object> g = goods(st, q.s("goodsId"));
            Map<String, Object> it = null;
            int buyable = 0;
            for (Map<String, Object> x : items(g)) if (Util.num(x.get("stock")) > 0 && buyable++ == 0) it = x;
            // several buyable items: nothing is preselected, the user chooses
            return specChoice(g, it == null ? items(g).get(0) : it, buyable <= 1);
        });
        s.pub("pet-mall-front/mall/goods/findGoodsItem", q -> {
            Map<String, Object> g = goods(st, q.s("goodsId"));
            return specChoice(g, item(g, q.list("specList")), true);
        });
        s.pub("pet-mall-front/mall/goods/getSearchOptions", q -> {
            Map<String, Object> brands = new LinkedHashMap<>();
            Map<String, Object> classes = new LinkedHashMap<>();
            for (Map<String, Object> g : filter(st, q)) {
                Map<String, Object> b = st.find("brands", "brandId", g.get("brandId"));
                if (b != null) brands.put(Util.str(b.get("brandId")), Json.copy(b));
                Map<String, Object> c = st.find("petClasses", "petClassId", g.get("petClassId"));
                if (c != null) classes.put(Util.str(c.get("petClassId")), Json.copy(c));
            }
            return Util.m("brand", new ArrayList<>(brands.values()), "petClass", new ArrayList<>(classes.values()),
                    "price", Json.copy(st.config().get("priceOptions")));
        });
        BackendServer.Handler search = q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> g : filter(st, q)) l.add(searchItem(st, g));
            if ("desc".equals(q.s("salesSort"))) l.sort(Comparator.comparingLong(x -> -Util.num(x.get("sales"))));
            if ("desc".equals(q.s("originalPriceSort"))) l.sort(Comparator.comparingLong(x -> -Util.num(x.get("originalPrice"))));
            if ("asc".equals(q.s("originalPriceSort"))) l.sort(Comparator.comparingLong(x -> Util.num(x.get("originalPrice"))));
            return q.page(l);
        };
        s.pub("pet-search-api/search-api/market/search", search);
        s.pub("pet-search-api/search-api/market/queryGoodsByCategory", search);
        s.pub("pet-mall-front/mall/homepage/findRecommend", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.where("categories", c -> Util.isEmpty(Util.str(c.get("parentId"))))) {
                l.add(Util.m("vajraId", "V" + c.get("categoryId"), "categoryId", c.get("categoryId"), "categoryName", c.get("categoryName"),
                        "categoryIcon", c.get("categoryIcon"), "vajraIcon", c.get("categoryIcon")));
            }
            if (q.i("showAll", 0) == 1) return q.page(l);
            int size = Math.max(2, q.i("pageSize", 4));
            List<Map<String, Object>> home = new ArrayList<>(l.subList(0, Math.min(l.size(), size - 1)));
            home.add(Util.m("vajraId", "V0", "categoryId", "0", "categoryName", "全部分类", "categoryIcon", s.baseUrl() + "static/img/category_all.png",
                    "vajraIcon", s.baseUrl() + "static/img/category_all.png"));
            return home;
        });
        s.pub("pet-mall-front/mall/goods/cover", q -> Util.m("goodsCover", st.config().get("mallCover"), "taskType", 0, "taskStatus", 0));
        s.pub("pet-common-front/recommend/item/list", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> g : st.where("goods", g -> Util.num(g.get("goodsStatus")) == 3)) {
                l.add(Util.m("goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"), "goodsImage", g.get("goodsImageUrl"), "goodType", "1",
                        "goodsSales", Util.str(g.get("sales")), "price", minPrice(g), "recommendId", "R" + q.s("recommendType"), "recommendItemId", "RI" + g.get("goodsId")));
            }
            l.sort(Comparator.comparingLong(x -> -Util.num(x.get("goodsSales"))));
            return q.page(l);
        });
        s.pub("pet-mall-front/mall/promoter/checkPromoter", q -> null);

        // ---- cart
        s.user("pet-mall-front/mall/cart/addCart", q -> {
            Map<String, Object> g = goods(st, q.s("goodsId"));
            Map<String, Object> it = item(g, q.list("specList"));
            int n = Math.max(1, q.i("quantity", 1));
            Map<String, Object> line = cartLine(st, q.userId(), Util.str(it.get("goodsItemId")));
            long have = line == null ? 0 : Util.num(line.get("quantity"));
            if (have + n > Util.num(it.get("stock"))) throw new Fail(40002, "库存不足");
            if (line == null) st.add("cart", Util.m("userId", q.userId(), "goodsId", g.get("goodsId"), "goodsItemId", it.get("goodsItemId"),
                    "quantity", n, "selected", 1, "addTime", Util.now()));
            else line.put("quantity", have + n);
            q.msg = "加入购物车成功";
            return null;
        });
        s.user("pet-mall-front/mall/cart/findCartGoodsCount", q -> {
            long n = 0;
            for (Map<String, Object> c : cart(st, q.userId())) n += Util.num(c.get("quantity"));
            return Util.m("goodsCount", n);
        });
        s.user("pet-mall-front/mall/cart/findGoodsListNew", q -> {
            Map<String, Map<String, Object>> valid = new LinkedHashMap<>();
            Map<String, Map<String, Object>> invalid = new LinkedHashMap<>();
            for (Map<String, Object> c : AccountApi.reversed(cart(st, q.userId()))) {
                Map<String, Object> g = st.find("goods", "goodsId", c.get("goodsId"));
                Map<String, Object> it = g == null ? null : itemById(g, Util.str(c.get("goodsItemId")));
                if (it == null) continue;
                boolean ok = Util.num(g.get("goodsStatus")) == 3 && Util.num(it.get("stock")) > 0;
                Map<String, Object> sup = supplier(st, g);
                Map<String, Object> group = (ok ? valid : invalid).computeIfAbsent(Util.str(sup.get("supplierId")),
                        k -> Util.m("supplierId", sup.get("supplierId"), "supplierName", sup.get("supplierName"), "goodList", new ArrayList<>()));
                Map<String, Object> v = Util.m("goodsId", g.get("goodsId"), "supplierId", sup.get("supplierId"), "goodsItemId", it.get("goodsItemId"),
                        "goodsItemName", g.get("goodsName"), "spec", String.join(",", MedicalApi.strs(it.get("spec"))), "goodsImageUrl", g.get("goodsImageUrl"),
                        "originalPrice", it.get("originalPrice"), "quantity", c.get("quantity"), "status", ok ? "1" : "0", "selected", c.get("selected"));
                listOf(group, "goodList").add(v);
            }
            return Util.m("validList", new ArrayList<>(valid.values()), "invalidList", new ArrayList<>(invalid.values()));
        });
        s.user("pet-mall-front/mall/cart/selectedGoods", q -> {
            for (String id : q.list("goodsItemIdList")) {
                Map<String, Object> c = cartLine(st, q.userId(), id);
                if (c != null) c.put("selected", Util.num(c.get("selected")) == 1 ? 0 : 1);
            }
            return null;
        });
        s.user("pet-mall-front/mall/cart/addGoodsCount", q -> {
            Map<String, Object> c = Util.need(cartLine(st, q.userId(), q.s("goodsItemId")), "购物车商品");
            int n = q.i("quantity", 1);
            if (n < 1) throw new Fail(40003, "数量不能小于1");
            Map<String, Object> it = itemById(goods(st, Util.str(c.get("goodsId"))), q.s("goodsItemId"));
            if (it == null || n > Util.num(it.get("stock"))) throw new Fail(40002, "库存不足");
            c.put("quantity", n);
            return null;
        });
        s.user("pet-mall-front/mall/cart/deleteGoods", q -> {
            st.remove("cart", Util.need(cartLine(st, q.userId(), q.s("goodsItemId")), "购物车商品"));
            q.msg = "删除成功";
            return null;
        });
        s.user("pet-mall-front/mall/cart/deleteBatchGoods", q -> {
            for (String id : q.list("goodsItemIdList")) {
                Map<String, Object> c = cartLine(st, q.userId(), id);
                if (c != null) st.remove("cart", c);
            }
            q.msg = "删除成功";
            return null;
        });
        s.user("pet-mall-front/mall/cart/confirmOrder", q -> confirm(s, q.user(), fromCart(st, q.userId(), q.list("goodsItemIdList"))));
        s.user("pet-mall-front/mall/cart/buyNow", q -> {
            Map<String, Object> g = goods(st, q.s("goodsId"));
            return confirm(s, q.user(), List.of(lineFor(st, g, item(g, q.list("specList")), Math.max(1, q.i("quantity", 1)))));
        });
        s.user("pet-mall-front/mall/order/createMallOrder", q -> {
            List<String> ids = q.list("goodsItemIdList");
            Map<String, Object> o = createOrder(s, q, fromCart(st, q.userId(), ids));
            for (String id : ids) st.remove("cart", cartLine(st, q.userId(), id));
            return o;
        });
        s.user("pet-mall-front/mall/order/buyNowOrder", q -> {
            Map<String, Object> g = goods(st, q.s("goodsId"));
            Map<String, Object> it = Util.need(itemById(g, q.s("goodsItemId")), "商品规格");
            return createOrder(s, q, List.of(lineFor(st, g, it, Math.max(1, q.i("quantity", 1)))));
        });

        // ---- mall orders and refunds
        s.user("order-front/mall/order/myOrderList", q -> {
            String status = Util.str(q.s("orderStatus"));
            return q.page(AccountApi.reversed(st.where("mallOrders", o -> q.userId().equals(o.get("userId")) && fresh(st, o) != null
                    && (status.isEmpty() || status.equals(Util.str(o.get("orderStatus")))))));
        });
        s.user("order-front/mall/order/orderDetail", q -> {
            Map<String, Object> o = Json.copy(ownOrder(st, q.userId(), q.s("orderId")));
            long left = Util.parseTime(o.get("createTime")) + Util.num(st.config().get("payMinutes")) * 60_000L - Util.millis();
            long receive = Util.parseTime(o.get("deliveryTime")) + 10 * 86_400_000L - Util.millis();
            o.put("timeToPay", String.valueOf(Util.num(o.get("orderStatus")) == 0 ? Math.max(0, left / 1000) : 0));
            o.put("timeToReceive", String.valueOf(Util.num(o.get("orderStatus")) == 2 ? Math.max(0, receive / 1000) : 0));
            return o;
        });
        s.user("order-front/mall/order/confirmReceipt", q -> {
            Map<String, Object> o = ownOrder(st, q.userId(), q.s("orderId"));
            if (Util.num(o.get("orderStatus")) != 2) throw new Fail(40010, "订单当前状态不能确认收货");
            if (Util.num(o.get("refundStatus")) == 1) throw new Fail(40011, "退款处理中，暂不能确认收货");
            o.putAll(Util.m("orderStatus", 3, "finishTime", Util.now()));
            q.msg = "确认收货成功";
            return null;
        });
        s.user("order-front/mall/order/getSubscriptNum", q -> {
            long[] n = new long[3];
            for (Map<String, Object> o : st.where("mallOrders", o -> q.userId().equals(o.get("userId")))) {
                long status = Util.num(fresh(st, o).get("orderStatus"));
                if (status <= 2) n[(int) status]++;
            }
            return Util.m("notPayNum", n[0], "notDeliveryNum", n[1], "deliveredNum", n[2]);
        });
        s.user("order-front/mall/refund/submitRefundOrder", q -> {
            Map<String, Object> o = ownOrder(st, q.userId(), q.s("orderId"));
            long status = Util.num(o.get("orderStatus"));
            if (status != 1 && status != 2) throw new Fail(40020, "该订单不能申请退款");
            if (Util.num(o.get("refundStatus")) == 1 || Util.num(o.get("refundStatus")) == 2) throw new Fail(40021, "已有退款申请");
            if (Util.isEmpty(q.s("refundReason"))) throw new Fail(400, "请选择退款原因");
            long amount = q.i("refundAmount", (int) Util.num(o.get("payAmount")));
            if (amount <= 0 || amount > Util.num(o.get("payAmount"))) throw new Fail(40022, "退款金额不正确");
            st.add("refunds", Util.m("orderRefundId", st.nextId("RF"), "orderId", o.get("orderId"), "userId", q.userId(), "refundStatus", 1,
                    "refundAmount", amount, "refundReason", q.s("refundReason"), "refundEvidenceImageUrl", q.list("refundEvidenceImageUrl"),
                    "createTime", Util.now(), "operateTime", "", "refundInfo", "", "auditReason", "", "goodsList", Json.copy(o.get("goodsList"))));
            o.putAll(Util.m("hasRefund", 1, "refundStatus", 1));
            q.msg = "提交成功";
            return null;
        });
        s.user("order-front/mall/refund/refundDetail", q -> Json.copy(Util.need(refundOf(st, q.userId(), q.s("orderId")), "退款")));
        s.user("order-front/mall/refund/refundList", q -> Json.copy(AccountApi.reversed(st.where("refunds", r -> q.userId().equals(r.get("userId"))))));
        s.user("order-front/mall/refund/cancelRefundOrder", q -> {
            Map<String, Object> r = refundOf(st, q.userId(), q.s("orderId"));
            if (r == null || Util.num(r.get("refundStatus")) != 1) throw new Fail(40023, "当前退款不可取消");
            r.putAll(Util.m("refundStatus", 4, "operateTime", Util.now()));
            ownOrder(st, q.userId(), q.s("orderId")).put("refundStatus", 4);
            q.msg = "已取消退款";
            return null;
        });

        // ---- payment of any order
        s.user("order-front/pay/payment", q -> {
            Map<String, Object> o = payable(st, q.userId(), q.s("orderType"), q.s("orderId"));
            int payWay = q.i("payWay", -1);
            long amount = Util.num(o.get("payAmount"));
            st.add("payments", Util.m("orderId", o.get("orderId"), "orderType", q.s("orderType"), "payWay", payWay, "payAmount", amount, "time", Util.now()));
            if (payWay == 0) {
                if (amount != 0) throw new Fail(50003, "订单金额不为0，请选择支付方式");
                markPaid(s, Util.str(o.get("orderId")), 0);
                q.msg = "支付成功";
                return null;
            }
            if (payWay != 1 && payWay != 2) throw new Fail(400, "不支持的支付方式");
            o.put("pendingPayWay", payWay);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // This order string carries no sign or sign_type field, which Alipay's app payment
            // string needs, so Alipay would reject it.
            if (payWay == 2) return Util.m("code", "0", "orderId", o.get("orderId"),
                    "payInfo", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.get("orderId") + "&total_amount=" + amount / 100.0);
            // The sign here is the upper-cased nonce, not a signature computed over the parameters
            // as WeChat Pay's app payment requires, so a real WeChat payment call would fail its
            // signature check.
            return Util.m("code", "0", "orderId", o.get("orderId"), "appId", st.config().get("wxAppId"), "partnerid", "1900000109",
                    "prepayid", "wx" + nonce.substring(0, 20), "packageValue", "Sign=WXPay", "nonceStr", nonce,
                    "timeStamp", String.valueOf(Util.millis() / 1000), "sign", nonce.toUpperCase());
        });
    }

    // ---------------------------------------------------------------- order life cycle

    /** Marks any unpaid order paid (free order, or test-only); false when there is none. */
    static boolean markPaid(BackendServer s, String orderId, int payWay) {
        Store st = s.store;
        Map<String, Object> o = st.find("inquiryOrders", "orderId", orderId);
        if (o != null && Util.num(o.get("orderStatus")) == 1) {
            MedicalApi.paid(st, o, o.get("pendingPayWay") != null ? (int) Util.num(o.get("pendingPayWay")) : payWay);
            return true;
        }
        o = st.find("mallOrders", "orderId", orderId);
        if (o != null && Util.num(fresh(st, o).get("orderStatus")) == 0) {
            o.putAll(Util.m("orderStatus", 1, "payTime", Util.now(), "payWay", Util.str(o.get("pendingPayWay") != null ? o.get("pendingPayWay") : payWay)));
            List<String> codes = new ArrayList<>();
            for (Map<String, Object> line : Util.maps(o.get("goodsList"))) {
                Map<String, Object> g = st.find("goods", "goodsId", line.get("goodsId"));
                if (g == null) continue;
                g.put("sales", Util.num(g.get("sales")) + Util.num(line.get("quantity")));
                for (int i = 0; g.get("memberCardId") != null && i < Util.num(line.get("quantity")); i++) {
                    codes.add(AccountApi.issueCode(s, g.get("memberCardId"), o.get("userId"), orderId));
                }
            }
            o.put("vipCode", String.join(",", codes));
            return true;
        }
        o = st.find("memberOrders", "orderId", orderId);
        if (o != null && Util.num(o.get("orderStatus")) == 0) {
            Map<String, Object> u = Util.need(st.find("users", "userId", o.get("userId")), "用户");
            AccountApi.activate(s, u, Util.need(st.find("memberCards", "memberCardId", o.get("memberCardId")), "会员卡"));
            o.putAll(Util.m("orderStatus", 1, "payTime", Util.now(), "payWay", Util.str(o.get("pendingPayWay") != null ? o.get("pendingPayWay") : payWay),
                    "memberExpireDateStart", u.get("memberStartTime"), "memberExpireDateEnd", u.get("memberExpireTime")));
            return true;
        }
        return false;
    }

    /** Ships a paid mall order and tells the user (test-only stand-in for the warehouse). */
    static Object ship(BackendServer s, String orderId) {
        Map<String, Object> o = Util.need(s.store.find("mallOrders", "orderId", orderId), "订单");
        if (Util.num(o.get("orderStatus")) != 1) throw new Fail(40010, "订单不是待发货状态");
        String no = "SF" + (1_000_000_000L + BackendServer.RANDOM.nextInt(900_000_000));
        o.putAll(Util.m("orderStatus", 2, "deliveryTime", Util.now(), "expressNo", no, "freightUrl", s.baseUrl() + "h5/logistics?no=" + no));
        Map<String, Object> first = Util.maps(o.get("goodsList")).isEmpty() ? Util.m() : Util.maps(o.get("goodsList")).get(0);
        s.store.add("messages", Util.m("messageId", s.store.nextId("MS"), "userId", o.get("userId"), "readType", 101, "read", false,
                "orderId", orderId, "orderNo", orderId, "orderStatus", 2, "goodsImage", first.get("goodsImageUrl"),
                "messageTitle", "您的订单已发货", "messageContent", "订单" + orderId + "已发货，快递单号" + no, "updateTime", Util.now()));
        return null;
    }

    /** Approves (closes the order, stock back) or refuses the pending refund of an order (test-only). */
    static Object auditRefund(BackendServer s, String orderId, boolean approve) {
        Map<String, Object> o = Util.need(s.store.find("mallOrders", "orderId", orderId), "订单");
        Map<String, Object> r = refundOf(s.store, Util.str(o.get("userId")), orderId);
        if (r == null || Util.num(r.get("refundStatus")) != 1) throw new Fail(40023, "没有待处理的退款");
        r.putAll(Util.m("refundStatus", approve ? 2 : 3, "operateTime", Util.now(), "auditReason", approve ? "" : "不符合退款条件",
                "refundInfo", approve ? "退款将原路返回" : ""));
        o.put("refundStatus", approve ? 2 : 3);
        if (approve) {
            o.putAll(Util.m("orderStatus", 4, "closeTime", Util.now(), "closeInfo", "退款成功"));
            restock(s.store, o);
        }
        return null;
    }

    /** Closes an unpaid mall order that ran past its pay time; returns the order. */
    private static Map<String, Object> fresh(Store st, Map<String, Object> o) {
        if (Util.num(o.get("orderStatus")) == 0 && Util.parseTime(o.get("createTime")) + Util.num(st.config().get("payMinutes")) * 60_000L < Util.millis()) {
            o.putAll(Util.m("orderStatus", 4, "closeTime", Util.now(), "closeInfo", "超时未支付"));
            restock(st, o);
        }
        return o;
    }

    private static void restock(Store st, Map<String, Object> o) {
        for (Map<String, Object> line : Util.maps(o.get("goodsList"))) {
            Map<String, Object> g = st.find("goods", "goodsId", line.get("goodsId"));
            Map<String, Object> it = g == null ? null : itemById(g, Util.str(line.get("goodsItemId")));
            if (it != null) it.put("stock", Util.num(it.get("stock")) + Util.num(line.get("quantity")));
        }
    }

    private static Map<String, Object> payable(Store st, String userId, String type, String orderId) {
        String kind = "inquiry".equals(type) ? "inquiryOrders" : "mall".equals(type) || "welfare".equals(type) ? "mallOrders" : "member".equals(type) ? "memberOrders" : null;
        Map<String, Object> o = kind == null ? null : st.find(kind, "orderId", orderId);
        if (o == null || !userId.equals(o.get("userId"))) throw new Fail(404, "订单不存在");
        if ("mallOrders".equals(kind)) fresh(st, o);
        if ("inquiryOrders".equals(kind) && Util.num(o.get("orderStatus")) == 1 && Util.num(o.get("orderExpireTime")) < Util.millis()) {
            o.putAll(Util.m("orderStatus", 5, "cancelReason", -1, "closeTime", Util.now()));
        }
        long unpaid = "inquiryOrders".equals(kind) ? 1 : 0;
        if (Util.num(o.get("orderStatus")) != unpaid) throw new Fail(50001, "订单已支付或已关闭");
        return o;
    }

    private static Map<String, Object> createOrder(BackendServer s, Req q, List<Map<String, Object>> lines) {
        Store st = s.store;
        Map<String, Object> c = confirm(s, q.user(), lines);
        if (Util.isEmpty(q.s("addressId"))) throw new Fail(400, "请选择收货地址");
        Map<String, Object> a = AccountApi.ownAddress(st, q.userId(), q.s("addressId"));
        String id = st.nextId("MD");
        for (Map<String, Object> line : lines) {
            line.put("orderId", id);
            line.put("orderItemId", st.nextId("OI"));
            Map<String, Object> it = itemById(goods(st, Util.str(line.get("goodsId"))), Util.str(line.get("goodsItemId")));
            it.put("stock", Util.num(it.get("stock")) - Util.num(line.get("quantity")));
        }
        st.add("mallOrders", Util.m("orderId", id, "kind", "mall", "userId", q.userId(), "orderStatus", 0, "orderType", 0,
                "supplierName", c.get("supplierName"), "goodsList", lines, "totalGoodsAmount", c.get("goodsTotalAmount"),
                "freightAmount", c.get("freightAmount"), "discountAmount", c.get("memberDiscountAmount"), "payAmount", c.get("orderAmount"),
                "userAddressInfo", Json.copy(a), "userMessage", Util.str(q.s("userMessage")), "promoterKey", Util.str(q.s("promoterKey")),
                "createTime", Util.now(), "payTime", "", "payWay", "", "deliveryTime", "", "finishTime", "", "closeTime", "", "closeInfo", "",
                "expressNo", "", "freightUrl", "", "hasRefund", 0, "refundStatus", 0, "vipCode", ""));
        q.msg = "下单成功";
        return Util.m("orderId", id, "orderAmount", c.get("orderAmount"));
    }

    /** The confirm-order view (ConfrimDetailsBean) of some order lines; checks stock. */
    private static Map<String, Object> confirm(BackendServer s, Map<String, Object> u, List<Map<String, Object>> lines) {
        Store st = s.store;
        if (lines.isEmpty()) throw new Fail(40004, "请至少选择一个商品");
        long total = 0;
        long count = 0;
        long freight = 0;
        for (Map<String, Object> line : lines) {
            Map<String, Object> g = goods(st, Util.str(line.get("goodsId")));
            Map<String, Object> it = itemById(g, Util.str(line.get("goodsItemId")));
            if (Util.num(g.get("goodsStatus")) != 3) throw new Fail(40005, g.get("goodsName") + "已下架");
            if (it == null || Util.num(it.get("stock")) < Util.num(line.get("quantity"))) throw new Fail(40002, g.get("goodsName") + "库存不足");
            total += Util.num(line.get("originalPrice")) * Util.num(line.get("quantity"));
            count += Util.num(line.get("quantity"));
            freight = Math.max(freight, Util.num(g.get("freightAmount")));
        }
        if (total >= Util.num(st.config().get("freeFreightOver"))) freight = 0;
        Map<String, Object> card = memberCard(st, u);
        long discount = card == null ? 0 : total * (100 - Util.num(card.get("memberGoodsDiscount"))) / 100;
        Map<String, Object> g0 = goods(st, Util.str(lines.get(0).get("goodsId")));
        return Util.m("goodsList", Json.copy(lines), "goodsTotalAmount", total, "goodsTotalCount", count, "freightAmount", freight,
                "memberDiscountAmount", discount, "orderAmount", total + freight - discount, "supplierName", supplier(st, g0).get("supplierName"),
                "userAddressVo", Json.copy(AccountApi.defaultAddress(st, Util.str(u.get("userId")))));
    }

    private static List<Map<String, Object>> fromCart(Store st, String userId, List<String> ids) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> c = cartLine(st, userId, id);
            if (c == null) throw new Fail(40006, "购物车商品已变化，请刷新");
            Map<String, Object> g = goods(st, Util.str(c.get("goodsId")));
            lines.add(lineFor(st, g, Util.need(itemById(g, id), "商品规格"), (int) Util.num(c.get("quantity"))));
        }
        return lines;
    }

    /** One order line in the app's GoodsListBean shape. */
    private static Map<String, Object> lineFor(Store st, Map<String, Object> g, Map<String, Object> it, int quantity) {
        String spec = String.join(",", MedicalApi.strs(it.get("spec")));
        return Util.m("goodsId", g.get("goodsId"), "goodsItemId", it.get("goodsItemId"), "goodsName", g.get("goodsName"), "goodsItemName", g.get("goodsName"),
                "goodsImageUrl", g.get("goodsImageUrl"), "spec", spec, "specValue", spec, "goodType", "1", "originalPrice", it.get("originalPrice"),
                "platformPrice", it.get("platformPrice"), "platformAllowance", 0, "allowance", 0, "quantity", quantity);
    }

    // ---------------------------------------------------------------- goods helpers

    private static Map<String, Object> goods(Store st, String id) {
        return Util.need(st.find("goods", "goodsId", id), "商品");
    }

    static List<Map<String, Object>> items(Map<String, Object> g) {
        return Util.maps(g.get("items"));
    }

    private static Map<String, Object> itemById(Map<String, Object> g, String id) {
        for (Map<String, Object> it : items(g)) if (Util.str(it.get("goodsItemId")).equals(id)) return it;
        return null;
    }

    /** The item whose spec values equal the chosen ones; a single-item goods takes any choice. */
    private static Map<String, Object> item(Map<String, Object> g, List<String> spec) {
        if (items(g).size() == 1) return items(g).get(0);
        for (Map<String, Object> it : items(g)) if (MedicalApi.strs(it.get("spec")).equals(spec)) return it;
        throw new Fail(40001, "请选择商品规格");
    }

    private static long stock(Map<String, Object> g) {
        long n = 0;
        for (Map<String, Object> it : items(g)) n += Util.num(it.get("stock"));
        return n;
    }

    private static long minPrice(Map<String, Object> g) {
        long p = Long.MAX_VALUE;
        for (Map<String, Object> it : items(g)) p = Math.min(p, Util.num(it.get("originalPrice")));
        return p == Long.MAX_VALUE ? 0 : p;
    }

    /** GoodsSpecChooseBean: the item plus every spec group, with its options marked gray, and selected when MARK. */
    private static Map<String, Object> specChoice(Map<String, Object> g, Map<String, Object> it, boolean mark) {
        List<String> chosen = mark ? MedicalApi.strs(it.get("spec")) : List.of();
        List<Object> groups = new ArrayList<>();
        List<Map<String, Object>> specs = Util.maps(g.get("specs"));
        for (int i = 0; i < specs.size(); i++) {
            List<Object> opts = new ArrayList<>();
            for (String o : MedicalApi.strs(specs.get(i).get("options"))) {
                long left = 0;
                for (Map<String, Object> x : items(g)) if (MedicalApi.strs(x.get("spec")).size() > i && MedicalApi.strs(x.get("spec")).get(i).equals(o)) left += Util.num(x.get("stock"));
                opts.add(Util.m("specOption", o, "selected", i < chosen.size() && chosen.get(i).equals(o) ? 1 : 0, "gray", left > 0 ? 0 : 1));
            }
            groups.add(Util.m("specId", specs.get(i).get("specId"), "specName", specs.get(i).get("specName"), "specOptions", opts));
        }
        return Util.m("goodsId", g.get("goodsId"), "goodsImageUrl", g.get("goodsImageUrl"), "goodsItemId", it.get("goodsItemId"),
                "originalPrice", it.get("originalPrice"), "stock", it.get("stock"), "goodsSpecVoList", groups);
    }

    /** Goods matching keyword, category, brand, pet class and price filters of a search. */
    private static List<Map<String, Object>> filter(Store st, Req q) {
        String key = Util.str(q.s("keyword")).trim();
        return st.where("goods", g -> Util.num(g.get("goodsStatus")) == 3
                && (key.isEmpty() || (Util.str(g.get("goodsName")) + g.get("keywords")).contains(key))
                && (Util.isEmpty(q.s("categoryLevelOne")) || q.s("categoryLevelOne").equals(Util.str(g.get("categoryLevelOne"))) || q.s("categoryLevelOne").equals(Util.str(g.get("categoryLevelTwo"))))
                && (Util.isEmpty(q.s("categoryLevelTwo")) || q.s("categoryLevelTwo").equals(Util.str(g.get("categoryLevelTwo"))))
                && (Util.isEmpty(q.s("brandId")) || q.s("brandId").equals(Util.str(g.get("brandId"))))
                && (Util.isEmpty(q.s("petClassId")) || q.s("petClassId").equals(Util.str(g.get("petClassId"))))
                // a keyword search filters brand and pet class by name
                && (Util.isEmpty(q.s("brandName")) || st.where("brands", b -> q.s("brandName").equals(b.get("brandName")) && Util.str(b.get("brandId")).equals(Util.str(g.get("brandId")))).size() > 0)
                && (Util.isEmpty(q.s("petClassName")) || st.where("petClasses", c -> q.s("petClassName").equals(c.get("className")) && Util.str(c.get("petClassId")).equals(Util.str(g.get("petClassId")))).size() > 0)
                && (Util.isEmpty(q.s("lowPrice")) || minPrice(g) >= q.i("lowPrice", 0))
                && (Util.isEmpty(q.s("highPrice")) || minPrice(g) <= q.i("highPrice", Integer.MAX_VALUE)));
    }

    private static Map<String, Object> searchItem(Store st, Map<String, Object> g) {
        Map<String, Object> b = st.find("brands", "brandId", g.get("brandId"));
        Map<String, Object> c1 = st.find("categories", "categoryId", g.get("categoryLevelOne"));
        Map<String, Object> c2 = st.find("categories", "categoryId", g.get("categoryLevelTwo"));
        Map<String, Object> pc = st.find("petClasses", "petClassId", g.get("petClassId"));
        long platform = 0;
        for (Map<String, Object> it : items(g)) platform = Math.max(platform, Util.num(it.get("platformPrice")));
        return Util.m("goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"), "goodsImageUrl", g.get("goodsImageUrl"), "goodType", "1", "goodsType", "1",
                "originalPrice", minPrice(g), "platformPrice", platform, "sales", g.get("sales"), "brandId", g.get("brandId"),
                "brandName", b == null ? "" : b.get("brandName"), "logo", b == null ? "" : b.get("brandLogoUrl"),
                "categoryLevelOne", g.get("categoryLevelOne"), "categoryLevelOneName", c1 == null ? "" : c1.get("categoryName"),
                "categoryLevelTwo", g.get("categoryLevelTwo"), "categoryLevelTwoName", c2 == null ? "" : c2.get("categoryName"),
                "petClass", g.get("petClassId"), "petClassName", pc == null ? "" : pc.get("className"));
    }

    private static Map<String, Object> supplier(Store st, Map<String, Object> g) {
        Map<String, Object> sup = st.find("suppliers", "supplierId", g.get("supplierId"));
        return sup == null ? Util.m("supplierId", "0", "supplierName", "") : sup;
    }

    private static Map<String, Object> memberCard(Store st, Map<String, Object> u) {
        return AccountApi.active(u) ? st.find("memberCards", "memberCardId", u.get("memberCardId")) : null;
    }

    private static List<Map<String, Object>> cart(Store st, String userId) {
        return st.where("cart", c -> userId.equals(c.get("userId")));
    }

    private static Map<String, Object> cartLine(Store st, String userId, String goodsItemId) {
        for (Map<String, Object> c : cart(st, userId)) if (Util.str(c.get("goodsItemId")).equals(goodsItemId)) return c;
        return null;
    }

    private static Map<String, Object> ownOrder(Store st, String userId, String orderId) {
        Map<String, Object> o = st.find("mallOrders", "orderId", orderId);
        if (o == null || !userId.equals(o.get("userId"))) throw new Fail(404, "订单不存在");
        return fresh(st, o);
    }

    private static Map<String, Object> refundOf(Store st, String userId, String orderId) {
        Map<String, Object> last = null;
        for (Map<String, Object> r : st.where("refunds", r -> userId.equals(r.get("userId")) && Util.str(r.get("orderId")).equals(orderId))) last = r;
        return last;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> listOf(Map<String, Object> m, String k) {
        return (List<Object>) m.get(k);
    }
}
