/*
 * Part of the stand-in for the app's HTTP backend (the real service can't be had here).
 * pet-common-front, pet-search-api/homepage and pet-task-backend: ads, agreement and version info,
 * permissions texts, the city tree, knowledge columns and video albums, notices and messages,
 * campaigns, hot words, whole-site search, reports and the statistics the app sends.
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.BackendServer.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ContentApi {
    private ContentApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        Map<String, Object> cfg = st.config();

        // ---- start-up: agreement, ads, version, permission texts
        s.pub("pet-common-front/textManage/checkAgreementUpdate", q -> Util.m("checkToken", cfg.get("checkToken"),
                "agreementCheckToken", cfg.get("agreementCheckToken"),
                "update", Util.str(cfg.get("checkToken")).equals(q.s("checkToken")) ? 0 : 1,
                "agreementUpdate", Util.str(cfg.get("agreementCheckToken")).equals(q.s("agreementCheckToken")) ? 0 : 1));
        s.pub("pet-common-front/ads/getAds", q -> {
            Map<String, Object> a = st.find("ads", "advPositionId", q.s("positionNum"));
            if (a == null) return null;
            Map<String, Object> v = Json.copy(a);
            long now = Util.millis();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> ad : Util.maps(v.get("list"))) {
                if (Util.parseTime(ad.get("beginTime")) <= now && (Util.isEmpty(Util.str(ad.get("endTime"))) || Util.parseTime(ad.get("endTime")) >= now)) l.add(ad);
            }
            v.put("list", l);
            return v;
        });
        s.pub("pet-common-front/version/checkUpdate", q -> Json.copy(cfg.get("version")));
        s.pub("pet-common-front/appPermissionConfiguration/get_app_tip_list", q -> Json.copy(cfg.get("permissions")));
        s.pub("pet-common-front/textManage/recordNumber", q -> Json.copy(cfg.get("icp")));
        s.pub("pet-common-front/area/cityTreeList", q -> Json.copy(st.all("cityTree")));
        s.pub("pet-common-front/floor/get_all_floor_List", q -> Json.copy(cfg.get("floors")));
        s.pub("pet-common-front/recommend/recommendList", q -> {
            Map<String, Object> home = Json.copy(Util.map(cfg.get("home")));
            List<Object> goods = new ArrayList<>();
            for (Map<String, Object> g : st.where("goods", g -> Util.num(g.get("goodsStatus")) == 3)) {
                goods.add(Util.m("goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"), "goodsImage", g.get("goodsImageUrl"),
                        "goodsSales", g.get("sales"), "price", Util.num(MallApi.items(g).isEmpty() ? 0 : MallApi.items(g).get(0).get("originalPrice")),
                        "recommendId", "home", "recommendItemId", "H" + g.get("goodsId"), "recommendType", "goods", "goodType", "1"));
            }
            home.put("goodsRecommendList", Util.m("list", goods, "pageNum", 1, "pageSize", goods.size(), "total", goods.size()));
            // the announcement marquee: the stored notices, newest first, each opening its detail (target 28)
            List<Object> titles = new ArrayList<>();
            for (Map<String, Object> n : newestNotices(st)) {
                titles.add(Util.m("titleId", n.get("noticeId"), "mainTitle", n.get("noticeTitle"), "subTitle", n.get("desc"),
                        "titleImg", n.get("noticeImage"), "targetType", "28", "targetId", n.get("noticeId"), "targetContent", ""));
            }
            home.put("titleList", titles);
            return home;
        });

        // ---- knowledge and videos
        s.pub("pet-common-front/knowledge/columnList", q -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : st.all("columns")) l.add(Util.pick(c, "columnId", "title", "jgqImageUrl"));
            return l;
        });
        s.pub("pet-common-front/knowledge/healthyList", q -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> sy : st.where("symptoms", x -> Util.num(x.get("recommendStatus")) == 1)) {
                l.add(Util.m("healthyId", sy.get("symptomId"), "healthyName", sy.get("symptomName"), "healthyIcon", sy.get("icon"),
                        "recommendItemId", "KH" + sy.get("symptomId")));
            }
            return Util.m("title", cfg.get("healthTitle"), "recommendList", l);
        });
        s.pub("pet-common-front/knowledge/singleRecommendList", q -> {
            Map<String, Object> c = st.all("columns").get(0);
            return Util.m("columnId", c.get("columnId"), "title", cfg.get("topAlbumTitle"), "albumList", albumCards(st, st.all("albums")));
        });
        s.pub("pet-common-front/knowledge/mutityRecommendList", q -> {
            boolean single = "single".equals(q.s("recommendType"));
            List<Object> cols = new ArrayList<>();
            for (Map<String, Object> c : st.all("columns")) {
                List<Map<String, Object>> albums = st.where("albums", a -> c.get("columnId").equals(a.get("columnId")));
                if (single && albums.size() > 1) albums = albums.subList(0, 1);
                cols.add(Util.m("columnId", c.get("columnId"), "title", c.get("title"), "columnImg", c.get("image"),
                        "recommendItemId", "KC" + c.get("columnId"), "albumList", albumCards(st, albums)));
            }
            return Util.m("positionTitle", single ? "生活百科" : "经典专栏", "columnList", cols);
        });
        s.pub("pet-common-front/longVideo/columnDetail", q -> {
            Map<String, Object> c = Util.need(st.find("columns", "columnId", q.s("columnId")), "专栏");
            return Util.m("columnName", c.get("title"), "content", c.get("content"), "image", c.get("image"), "classList", Json.copy(c.get("classList")));
        });
        s.pub("pet-common-front/longVideo/albumList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : st.where("albums", a -> (Util.isEmpty(q.s("columnId")) || q.s("columnId").equals(a.get("columnId")))
                    && (Util.isEmpty(q.s("classId")) || q.s("classId").equals(a.get("classId"))))) {
                l.add(Util.pick(a, "albumId", "name", "content", "image", "cornerMark", "customMark", "playCount"));
            }
            return q.page(l);
        });
        s.pub("pet-common-front/longVideo/detail", q -> {
            Map<String, Object> a = Util.need(st.find("albums", "albumId", q.s("albumId")), "专辑");
            a.put("playCount", String.valueOf(Util.num(a.get("playCount")) + 1));
            Map<String, Object> v = Util.pick(a, "content", "cornerMark", "customMark", "playCount", "status", "videoStyle");
            v.put("albumName", a.get("name"));
            v.put("imageUrl", a.get("image"));
            v.put("videoList", Json.copy(a.get("videos")));
            v.put("videoTotalCount", Util.maps(a.get("videos")).size());
            List<Object> docs = new ArrayList<>();
            for (String id : MedicalApi.strs(a.get("doctorIds"))) {
                Map<String, Object> d = st.find("doctors", "doctorId", id);
                if (d == null) continue;
                Map<String, Object> item = MedicalApi.doctorItem(st, d, null);
                docs.add(Util.m("doctorId", id, "name", d.get("doctorName"), "image", d.get("headImageUrl"), "doctorLevel", item.get("doctorLevelName"),
                        "practiceNumber", d.get("practiceNumber"), "isExclusive", 0, "doctorLabelList", item.get("doctorLabelList")));
            }
            v.put("doctorList", docs);
            List<Object> goods = new ArrayList<>();
            for (String id : MedicalApi.strs(a.get("goodsIds"))) {
                Map<String, Object> g = st.find("goods", "goodsId", id);
                if (g != null) goods.add(Util.m("goodsId", id, "name", g.get("goodsName"), "image", g.get("goodsImageUrl"), "sellCount", g.get("sales"),
                        "price", Util.str(MallApi.items(g).get(0).get("originalPrice"))));
            }
            v.put("goodsList", goods);
            List<Object> rec = new ArrayList<>();
            for (Map<String, Object> o : st.where("albums", o -> !o.get("albumId").equals(a.get("albumId")))) {
                rec.add(Util.pick(o, "albumId", "name", "content", "image", "cornerMark", "playCount"));
            }
            v.put("recommendList", rec);
            return v;
        });

        // ---- notices and messages
        s.pub("pet-common-front/notice/findNoticeList", q -> q.page(newestNotices(st)));
        s.pub("pet-common-front/notice/findFrontNoticeDetail", q -> Json.copy(Util.need(st.find("notices", "noticeId", q.s("noticeId")), "公告")));
        s.user("pet-common-front/message/getLogisticsList", q -> {
            List<Map<String, Object>> l = AccountApi.reversed(st.where("messages", m -> q.userId().equals(m.get("userId")) && Util.num(m.get("readType")) == 101));
            Map<String, Object> page = q.page(l);
            for (Map<String, Object> m : l) m.put("read", true);
            return page;
        });
        s.user("pet-common-front/message/getRedPointStatus", q -> {
            int type = q.i("readType", 101);
            boolean unread = !st.where("messages", m -> q.userId().equals(m.get("userId")) && Util.num(m.get("readType")) == type
                    && !Boolean.TRUE.equals(m.get("read"))).isEmpty();
            return Util.m("readFlag", unread ? 1 : 0, "readType", type);
        });
        s.user("pet-common-front/message/getMessageSettingDetail", q -> Json.write(Util.m("pushValue", Util.num(q.user().get("pushValue")))));
        s.user("pet-common-front/message/setting", q -> {
            q.user().put("pushValue", q.i("pushValue", 1));
            q.msg = "设置成功";
            return null;
        });

        // ---- campaigns
        s.pub("pet-common-front/activity/list", q -> q.page(st.where("activities", a -> !"0".equals(Util.str(a.get("status"))))));
        s.pub("pet-common-front/activity/lotteryDetail", q -> Json.copy(Util.map(Util.need(st.find("activities", "activityId", q.s("activityId")), "活动").get("share"))));
        s.pub("pet-common-front/voteActivity/appraisalInfo", q -> Json.copy(Util.map(Util.need(st.find("activities", "activityId", q.s("activityId")), "活动").get("appraisal"))));
        s.pub("pet-common-front/voteActivity/binaryInfo", q -> Json.copy(Util.map(Util.need(st.find("activities", "activityId", q.s("activityId")), "活动").get("binary"))));
        s.pub("pet-common-front/voteActivity/contestant/info", q -> Json.copy(Util.need(st.find("contestants", "contestantId", q.s("contestantId")), "选手")));
        s.pub("pet-common-front/activityTask/complete", q -> {
            event(st, q, "taskComplete");
            return Util.m("taskType", q.i("taskType", 0), "taskStatus", 1, "goodsCover", "");
        });

        // ---- search
        s.pub("pet-common-front/hotSearch/wordList", q -> Json.copy(st.all("hotWords")));
        s.pub("pet-common-front/hotSearch/tags", q -> Json.copy(st.all("searchTags")));
        s.pub("pet-search-api/search-api/homepage/getNewExistResultTab", q -> {
            for (Map<String, Object> t : st.all("searchTags")) {
                int type = (int) Util.num(t.get("type"));
                if (!search(st, q.s("keyword"), type).isEmpty()) return Util.m("tabType", type);
            }
            return Util.m("tabType", -1);
        });
        s.pub("pet-search-api/search-api/homepage/searchFullSite", q -> q.page(search(st, q.s("keyword"), q.i("type", 1))));

        // ---- reports and statistics
        s.pub("pet-common-front/report/insert", q -> {
            if (Util.isEmpty(q.s("reason")) && Util.isEmpty(q.s("content"))) throw new Fail(400, "请选择举报原因");
            Map<String, Object> r = Util.m("reportId", st.nextId("RP"), "userId", q.userId(), "time", Util.now());
            r.putAll(Json.copy(q.params));
            st.add("reports", r);
            q.msg = "提交成功";
            return null;
        });
        s.pub("pet-common-front/pv/reportPv", q -> event(st, q, "pv"));
        s.pub("pet-common-front/pv/reportClick", q -> event(st, q, "click"));
        s.pub("pet-common-front/statistic/clickReport", q -> event(st, q, "clickReport"));
        s.pub("pet-common-front/common/sendUploadData", q -> event(st, q, "uploadData"));
        s.pub("pet-task-backend/statistics/install/reportInstall", q -> event(st, q, "install"));
    }

    /** Records one statistics call in the "events" kind; no data in the answer. */
    static Object event(Store st, Req q, String type) {
        Map<String, Object> e = Util.m("type", type, "path", q.path, "userId", q.userId(), "time", Util.now());
        e.putAll(Json.copy(q.params));
        st.add("events", e);
        return null;
    }

    /** The stored notices, newest first. */
    private static List<Map<String, Object>> newestNotices(Store st) {
        List<Map<String, Object>> l = new ArrayList<>(st.all("notices"));
        l.sort((a, b) -> Util.str(b.get("publishTime")).compareTo(Util.str(a.get("publishTime"))));
        return l;
    }

    /** AlbumBean cards of albums, as the knowledge tab lists them. */
    private static List<Object> albumCards(Store st, List<Map<String, Object>> albums) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> a : albums) {
            List<Map<String, Object>> videos = Util.maps(a.get("videos"));
            Object first = videos.isEmpty() ? "" : videos.get(0).get("videoId");
            l.add(Util.m("recommendPositionId", a.get("albumId"), "albumId", a.get("albumId"), "recommendPositionTitle", a.get("name"),
                    "recommendPositionContent", a.get("content"), "recommendPositionImageUrl", a.get("image"),
                    "recommendUpdateInfo", "更新至第" + videos.size() + "集", "recommendItemId", "KA" + a.get("albumId"),
                    "cornerMarker", a.get("cornerMark"), "playNum", a.get("playCount"), "defaultPlayVideo", first, "videoId", first));
        }
        return l;
    }

    /** Whole-site search by type: 1 doctors, 2 goods, 5 albums, 8 campaigns, 9 health articles. */
    private static List<Map<String, Object>> search(Store st, String keyword, int type) {
        String k = Util.str(keyword).trim();
        List<Map<String, Object>> l = new ArrayList<>();
        if (type == 1) {
            for (Map<String, Object> d : st.all("doctors")) {
                Map<String, Object> v = MedicalApi.doctorItem(st, d, null);
                if ((Util.str(d.get("doctorName")) + d.get("hospitalName") + v.get("doctorLabels") + d.get("introduction")).contains(k)) l.add(v);
            }
        } else if (type == 2) {
            for (Map<String, Object> g : st.where("goods", g -> Util.num(g.get("goodsStatus")) == 3)) {
                if (!(Util.str(g.get("goodsName")) + g.get("keywords")).contains(k)) continue;
                l.add(Util.m("goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"), "goodsImageUrl", g.get("goodsImageUrl"), "sales", g.get("sales"),
                        "originalPrice", MallApi.items(g).get(0).get("originalPrice"), "goodType", "1"));
            }
        } else if (type == 5) {
            for (Map<String, Object> a : st.all("albums")) {
                if (!(Util.str(a.get("name")) + a.get("content")).contains(k)) continue;
                List<Map<String, Object>> videos = Util.maps(a.get("videos"));
                Object first = videos.isEmpty() ? "" : videos.get(0).get("videoId");
                l.add(Util.m("albumId", a.get("albumId"), "name", a.get("name"), "title", a.get("name"), "introduction", a.get("content"),
                        "imageUrl", a.get("image"), "cornerMarker", a.get("cornerMark"), "customMark", a.get("customMark"), "playNum", a.get("playCount"),
                        "defaultPlayVideo", first, "videoId", first));
            }
        } else if (type == 8) {
            // the search index counts campaign status one higher than the campaign list (1 not started, 2 running, 3 ended)
            for (Map<String, Object> a : st.all("activities")) {
                if (!Util.str(a.get("title")).contains(k)) continue;
                Map<String, Object> v = Json.copy(a);
                v.put("status", String.valueOf(Util.num(a.get("status")) + 1));
                l.add(v);
            }
        } else if (type == 9) {
            for (Map<String, Object> sy : st.all("symptoms")) if ((Util.str(sy.get("symptomName")) + sy.get("shortIntroduction")).contains(k)) l.add(Json.copy(sy));
        }
        return l;
    }
}
