/*
 * Binds groups of clickable filter tabs in Android layouts to view ids and captions, one nested
 * enum per group. A screen calls init on each constant with a root view and a click listener: it
 * finds the tab by id, attaches the listener, and writes the caption and text size. Calling select
 * on one constant walks every constant of the same enum, clears each tab's label and marker image,
 * then marks only its own tab. Groups using R.id.image show or hide the marker, while groups using
 * R.id.image_sub or R.id.image_require_publish toggle its selected state. Several enums reuse the
 * same tab ids.
 */
package com.evbevex.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbevex.R;

/**
 * Holds only nested enums and no fields of its own. Each enum constant is a single shared
 * instance, so the views that init stores live on that constant and are replaced by the next init
 * call, whichever screen makes it.
 */
public class Types {
    // 我的-我的发布：租车需求，出租需求，找导游，我要带团，四项
    public enum MyPublishTypes {
        /**
         * Each constant pairs a tab view id with the caption that init writes into it. Declaration
         * order is the order select visits tabs, but it does not change the outcome, because only
         * the last step marks a tab.
         */
        FILTER_MY_PUBLISH_RENT(R.id.filter_my_publish_rent, "租车需求"),
        FILTER_MY_PUBLISH_HIRE(R.id.filter_my_publish_hire, "出租需求"),
        FILTER_MY_PUBLISH_GUIDER(R.id.filter_my_publish_guider, "找导游"),
        FILTER_MY_PUBLISH_TOUR(R.id.filter_my_publish_tour, "我要带团");

        /**
         * View id of this constant's tab. select also reads it from every sibling constant to
         * reach all tabs of the group.
         */
        public int id;
        /**
         * Tab container found by init. It is held on the shared enum constant, so it points at
         * whichever layout was initialised most recently.
         */
        private LinearLayout filterTabView;
        /**
         * Caption view found inside the tab by init. select does not read this field; it looks the
         * label up again under the ViewGroup it receives.
         */
        private TextView label;
        private ImageView image;
        /**
         * Caption fixed at construction and written to the view only in init.
         */
        private String title;

        /**
         * Stores only the id and caption; no view is looked up here, so constructing the constants
         * cannot fail because a layout is missing.
         */
        MyPublishTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        /**
         * The view's hierarchy must contain this constant's tab id, and that tab must contain
         * R.id.label. Otherwise findViewById returns null and the next call throws
         * NullPointerException. The listener receives the clicked tab view, so one shared listener
         * can tell tabs apart by comparing View.getId() with each constant's id.
         */
        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            // setOnClickListener replaces any listener already on the tab, so calling init again
            // rebinds the tab rather than adding a second listener.
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);
            // Writing the caption on every init overrides whatever text the layout declared for
            // this label.
            label.setText(title);
            // setTextSize with a single float is in scaled pixels, so 14 follows the user's font
            // scale. Other groups use 11, 12, 13 or 18.
            label.setTextSize(14);
        }

        /**
         * Clears every sibling tab first and then marks this one, so after the call exactly one
         * tab of the group is selected; swapping the two phases would leave none selected.
         * Example: FILTER_MY_PUBLISH_TOUR.select(root) unselects all four labels and hides all
         * four arrows, then selects the 我要带团 label and shows its arrow. Every tab id of this enum
         * must resolve under root, not only this constant's.
         */
        public void select(ViewGroup view) {
            for (MyPublishTypes type : MyPublishTypes.values()) {
                // Each tab is looked up under the ViewGroup passed in, not taken from the fields
                // set by init, so select acts on whatever hierarchy the caller supplies.
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image);
                // INVISIBLE rather than GONE keeps the arrow's space in the layout, so tab widths
                // stay the same as the selection moves.
                arrow.setVisibility(View.INVISIBLE);
                // Asks the label to re-read its drawable state after the selected flag changes, so
                // state-dependent colours or backgrounds follow the new state.
                label.refreshDrawableState();
            }
            // The loop's views are scoped to the loop, so this constant's own tab is found again
            // by its id.
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image);
            arrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Five-tab group with 全部 first. Its last four ids and captions are the same as
     * MyAttentionTypes, so it suits the same filter_my_attention layout, but it also needs the
     * filter_my_attention_driving_all tab to exist.
     */
    public enum FindRentalCarTypes {
        FILTER_DRIVING_ALL(R.id.filter_my_attention_driving_all, "全部"),
        FILTER_DRIVING_SCHOOL(R.id.filter_my_attention_driving_school, "旅行社"),
        FILTER_PRODUCT_ATTENTION(R.id.filter_my_attention_product, "导游"),
        FILTER_COACH_ATTENTION(R.id.filter_my_attention_coach, "单位"),
        FILTER_COACH_ALL(R.id.filter_my_attention_all, "个人");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        FindRentalCarTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        /**
         * findViewById searches the whole hierarchy under view, so any ancestor of the tabs can be
         * passed, not only their direct parent.
         */
        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);
            label.setText(title);
            label.setTextSize(14);
        }

        /**
         * Example: FILTER_COACH_ALL.select(root) clears all five tabs, including 全部, then selects
         * 个人. If root lacks one of the five ids, the loop throws when it reaches that tab. Tabs
         * visited before it are already cleared by then, and none is marked.
         */
        public void select(ViewGroup view) {
            for (FindRentalCarTypes type : FindRentalCarTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image);
                arrow.setVisibility(View.INVISIBLE);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);

            // Only the label gets the selected flag; the tab container's own selected state is
            // left alone, so the label and the arrow are what show the choice.
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image);
            arrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Four-tab group with no 全部 tab. Its ids match four tabs of FindRentalCarTypes, so if both
     * enums are initialised on one layout, the later call's listener and caption win on those
     * shared tabs.
     */
    public enum MyAttentionTypes {
        FILTER_DRIVING_SCHOOL(R.id.filter_my_attention_driving_school, "旅行社"),
        FILTER_PRODUCT_ATTENTION(R.id.filter_my_attention_product, "导游"),
        FILTER_COACH_ATTENTION(R.id.filter_my_attention_coach, "单位"),
        FILTER_COACH_ALL(R.id.filter_my_attention_all, "个人");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        MyAttentionTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);
            label.setText(title);
            label.setTextSize(14);
        }

        /**
         * Visits only these four constants, so a filter_my_attention_driving_all tab in the same
         * layout keeps whatever state it already had.
         */
        public void select(ViewGroup view) {
            for (MyAttentionTypes type : MyAttentionTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image);
                arrow.setVisibility(View.INVISIBLE);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);

            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image);
            arrow.setVisibility(View.VISIBLE);
        }
    }

    // 未完成订单 / 已完成订单
    public enum MyOrderTypes {
        /**
         * Two order-status tabs. MyOrderLessorTypes and MyOrderFindGuiderTypes use the same
         * captions, but each group has its own ids, so each drives its own pair of views.
         */
        FILTER_MY_ORDER_NOT_FINISHED(R.id.filters_my_order_not_finished, "未完成订单"),
        FILTER_MY_ORDER_FINISHED(R.id.filters_my_order_finished, "已完成订单");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        MyOrderTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        /**
         * Uses an 18 sp caption, larger than the filter groups. The same null rule applies to the
         * filters_my_order ids and to R.id.label inside them.
         */
        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);

            label.setText(title);
            label.setTextSize(18);
        }

        /**
         * With two constants this toggles a pair. Example:
         * FILTER_MY_ORDER_NOT_FINISHED.select(root) hides both arrows, then selects the 未完成订单
         * label and shows its arrow.
         */
        public void select(ViewGroup view) {
            for (MyOrderTypes type : MyOrderTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image);
                arrow.setVisibility(View.INVISIBLE);
                label.refreshDrawableState();
            }
            // These steps run even when this tab was already selected, so repeated calls end in
            // the same state.
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image);
            arrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lessor order-status pair with its own _lessor ids. Because no id overlaps MyOrderTypes, both
     * pairs can sit in one layout and each select leaves the other pair's state alone.
     */
    public enum MyOrderLessorTypes {
        FILTER_MY_ORDER_NOT_FINISHED_LESSOR(R.id.filters_my_order_not_finished_lessor, "未完成订单"),
        FILTER_MY_ORDER_FINISHED_LESSOR(R.id.filters_my_order_finished_lessor, "已完成订单");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        MyOrderLessorTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);

            label.setText(title);
            label.setTextSize(18);
        }

        /**
         * values() returns a new copy of the constants array on each call, so every select
         * allocates a small array before looping.
         */
        public void select(ViewGroup view) {
            for (MyOrderLessorTypes type : MyOrderLessorTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image);
                arrow.setVisibility(View.INVISIBLE);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image);
            arrow.setVisibility(View.VISIBLE);
        }
    }

    // (全部/旅行社/导游/单位/个人 五项)
    public enum MyOrderLessorSubItemTypes {
        /**
         * Five lessor sub-item tabs at 13 sp. select touches only the
         * filters_my_order_lessor_layout ids, leaving the status pair above unchanged.
         */
        FILTER_MY_ORDER_SUB_ITEM_LESSOR_ALL(R.id.filters_my_order_lessor_layout_all, "全部"),
        FILTER_MY_ORDER_SUB_ITEM_LESSOR_AGENCY(R.id.filters_my_order_lessor_layout_agency, "旅行社"),
        FILTER_MY_ORDER_SUB_ITEM_LESSOR_GUIDER(R.id.filters_my_order_lessor_layout_guider, "导游"),
        FILTER_MY_ORDER_SUB_ITEM_LESSOR_UNIT(R.id.filters_my_order_lessor_layout_unit, "单位"),
        FILTER_MY_ORDER_SUB_ITEM_LESSOR_PERSONAL(R.id.filters_my_order_lessor_layout_personal, "个人");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        MyOrderLessorSubItemTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        /**
         * The 13 sp caption size falls between the 12 sp condition filters and the 14 sp main
         * tabs.
         */
        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);

            label.setText(title);
            label.setTextSize(13);
        }

        /**
         * Calls values() without the enum name; inside the enum this resolves to this enum's own
         * constants. The flow is the same two-phase clear-then-mark.
         */
        public void select(ViewGroup view) {
            for (MyOrderLessorSubItemTypes type : values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image);
                arrow.setVisibility(View.INVISIBLE);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image);
            arrow.setVisibility(View.VISIBLE);
        }
    }

    // (全部/师傅/车队/车主/公司 五项)
    public enum MyOrderSubItemTypes {
        /**
         * Same five-tab shape as MyOrderLessorSubItemTypes, but with driver-side captions and the
         * filters_my_order_layout ids.
         */
        FILTER_MY_ORDER_SUB_ITEM_ALL(R.id.filters_my_order_layout_all, "全部"),
        FILTER_MY_ORDER_SUB_ITEM_DRIVER(R.id.filters_my_order_layout_driver, "师傅"),
        FILTER_MY_ORDER_SUB_ITEM_DRIVE_TEAM(R.id.filters_my_order_layout_drive_team, "车队"),
        FILTER_MY_ORDER_SUB_ITEM_CAR_OWNER(R.id.filters_my_order_layout_car_owner, "车主"),
        FILTER_MY_ORDER_SUB_ITEM_COMPANY(R.id.filters_my_order_layout_company, "公司");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        MyOrderSubItemTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);

            label.setText(title);
            label.setTextSize(13);
        }

        /**
         * Example: FILTER_MY_ORDER_SUB_ITEM_COMPANY.select(root) clears 全部 through 公司, then leaves
         * only the 公司 label selected and its arrow visible.
         */
        public void select(ViewGroup view) {
            for (MyOrderSubItemTypes type : values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image);
                arrow.setVisibility(View.INVISIBLE);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image);
            arrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Third order-status pair, using _find_guider ids and 18 sp captions like the other two pairs.
     */
    public enum MyOrderFindGuiderTypes {
        FILTER_MY_ORDER_NOT_FINISHED_FIND_GUIDER(R.id.filters_my_order_not_finished_find_guider, "未完成订单"),
        FILTER_MY_ORDER_FINISHED_FIND_GUIDER(R.id.filters_my_order_finished_find_guider, "已完成订单");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        MyOrderFindGuiderTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);

            label.setText(title);
            label.setTextSize(18);
        }

        public void select(ViewGroup view) {
            for (MyOrderFindGuiderTypes type : MyOrderFindGuiderTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image);
                arrow.setVisibility(View.INVISIBLE);
                label.refreshDrawableState();
            }
            // This tab is looked up by the _find_guider id, so the other two status pairs in the
            // same hierarchy keep their own selection.
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image);
            arrow.setVisibility(View.VISIBLE);
        }
    }


    // 找导游：地接/景区讲解/领队/全陪四项
    public enum FindGuiderTypes {
        /**
         * Four guide-role tabs at 14 sp using R.id.label and the visibility-toggled R.id.image.
         * The publish-form role group further down carries longer captions for the same four role
         * words.
         */
        FILTER_FIND_GUIDER_FLOOR(R.id.filters_find_guider_floor, "地接"),
        FILTER_FIND_GUIDER_SCENIC_SPOT(R.id.filters_find_guider_scenic_spot, "景区讲解"),
        FILTER_FIND_GUIDER_LEADER(R.id.filters_find_guider_leader, "领队"),
        FILTER_FIND_GUIDER_ALL(R.id.filters_find_guider_all, "全陪");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        FindGuiderTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);

            label.setText(title);
            label.setTextSize(14);
        }

        /**
         * Example: FILTER_FIND_GUIDER_ALL.select(root) hides all four arrows, then shows only the
         * arrow under filters_find_guider_all and selects the 全陪 label.
         */
        public void select(ViewGroup view) {
            for (FindGuiderTypes type : FindGuiderTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image);
                arrow.setVisibility(View.INVISIBLE);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image);
            arrow.setVisibility(View.VISIBLE);
        }
    }

    // 找导游条件筛选：时间/性别/线路/消费性质四项
    public enum FindGuiderSubItemTypes {
        /**
         * Condition filter tabs at 12 sp. Their marker is R.id.image_sub, which changes its
         * selected flag on selection instead of its visibility.
         */
        FILTER_FIND_GUIDER_SUB_TIME(R.id.filter_find_guider_sub_item_time, "时间"),
        FILTER_FIND_GUIDER_SUB_SEX(R.id.filter_find_guider_sub_item_sex, "性别"),
        FILTER_FIND_GUIDER_SUB_LINE(R.id.filter_find_guider_sub_item_line, "线路"),
        FILTER_FIND_GUIDER_SUB_CONSUMPTION_CHARACTER(R.id.filter_find_guider_sub_item_consumption_character, "消费性质");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        FindGuiderSubItemTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);

            label.setText(title);
            label.setTextSize(12);
        }

        /**
         * The marker stays visible throughout, and only its selected flag changes. The change
         * therefore shows only if the drawable on image_sub reacts to the selected state.
         */
        public void select(ViewGroup view) {
            for (FindGuiderSubItemTypes type : FindGuiderSubItemTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image_sub);
                arrow.setSelected(false);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image_sub);
            // Setting the flag and then refreshing the marker makes its drawable pick up the
            // selected state for the chosen tab.
            arrow.setSelected(true);
            arrow.refreshDrawableState();
        }
    }

    // 找导游发布需求：导游角色
    public enum FindGuiderPublishRequirmenRoleTypes {
        /**
         * Publish-form role choices. This group and the following publish enums look up
         * R.id.label_require_publish and R.id.image_require_publish inside each tab instead of
         * R.id.label, so their tab layouts must provide those child ids.
         */
        FILTER_FIND_GUIDER_REQUIREMENT_PUBLISH_BOLE_GROUND(R.id.filter_find_guider_requirement_publish_role_ground, "地接（省内导游）"),
        FILTER_FIND_GUIDER_REQUIREMENT_PUBLISH_BOLE_ALL(R.id.filter_find_guider_requirement_publish_role_all, "全陪（国内导游）"),
        FILTER_FIND_GUIDER_REQUIREMENT_PUBLISH_BOLE_LEADER(R.id.filter_find_guider_requirement_publish_role_leader, "领队（出国导游）"),
        FILTER_FIND_GUIDER_REQUIREMENT_PUBLISH_BOLE_SCENIC_SPOT(R.id.filter_find_guider_requirement_publish_role_scenic_spot, "景区讲解");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        FindGuiderPublishRequirmenRoleTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        /**
         * 11 sp is the smallest caption size used in these groups; the rest of the setup matches
         * the other init methods.
         */
        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label_require_publish);
            label.setText(title);
            label.setTextSize(11);
        }

        /**
         * Example: FILTER_FIND_GUIDER_REQUIREMENT_PUBLISH_BOLE_LEADER.select(root) clears all four
         * role tabs, then marks 领队（出国导游）, with both its label and marker selected.
         */
        public void select(ViewGroup view) {
            for (FindGuiderPublishRequirmenRoleTypes type : FindGuiderPublishRequirmenRoleTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label_require_publish);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image_require_publish);
                arrow.setSelected(false);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label_require_publish);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image_require_publish);
            arrow.setSelected(true);
            arrow.refreshDrawableState();
            arrow.refreshDrawableState();
        }
    }

    // 找导游发布需求：消费性质
    public enum FindGuiderPublishRequirmenConsumptionTypes {
        /**
         * Consumption-type choices for the same publish form. Like the role group, it uses the
         * _require_publish child ids and 11 sp captions.
         */
        FILTER_FIND_GUIDER_REQUIREMENT_PUBLISH_CONSUMPTION_SHOP(R.id.filter_find_guider_requirement_publish_consumption_shopping, "购物 + 自费"),
        FILTER_FIND_GUIDER_REQUIREMENT_PUBLISH_CONSUMPTION_ONLY_OWN(R.id.filter_find_guider_requirement_publish_consumption_only_own, "可参加自费"),
        FILTER_FIND_GUIDER_REQUIREMENT_PUBLISH_CONSUMPTION_ONLY_TEAM(R.id.filter_find_guider_requirement_publish_consumption_only_team, "其它"),
        FILTER_FIND_GUIDER_REQUIREMENT_PUBLISH_CONSUMPTION_JUST_FUN(R.id.filter_find_guider_requirement_publish_consumption_just_fun, "纯玩");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        FindGuiderPublishRequirmenConsumptionTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label_require_publish);
            label.setText(title);
            label.setTextSize(11);
        }

        /**
         * Does not disturb the role group even though both use the same child ids. Every lookup
         * starts from a constant's own tab id, so only that tab's label and marker are reached.
         */
        public void select(ViewGroup view) {
            for (FindGuiderPublishRequirmenConsumptionTypes type : FindGuiderPublishRequirmenConsumptionTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label_require_publish);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image_require_publish);
                arrow.setSelected(false);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label_require_publish);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image_require_publish);
            arrow.setSelected(true);
            arrow.refreshDrawableState();
            arrow.refreshDrawableState();
        }
    }

    // 发布需求的租车类型（返空/接飞机/送飞机/随意租车/接火车/送火车六项）
    public enum PublishRequirmenTypesTwo {
        /**
         * Six rental-type tabs. Every id is shared with PublishRequirmenTypes and only the fourth
         * caption differs (随意租车 versus 随意出租), so one layout gets either set of captions depending
         * on which enum's init runs.
         */
        FILTER_REQUIREMENT_PUBLISH_BACK(R.id.filter_require_publish_back, "返空"),
        FILTER_REQUIREMENT_PUBLISH_GET_PLANE(R.id.filter_require_publish_get_plane, "接飞机"),
        FILTER_REQUIREMENT_PUBLISH_SEND_PLANE(R.id.filter_require_publish_send_plane, "送飞机"),
        FILTER_REQUIREMENT_PUBLISH_GET_TEAM(R.id.filter_require_publish_get_team, "随意租车"),
        FILTER_REQUIREMENT_PUBLISH_GET_TRAIN(R.id.filter_require_publish_get_train, "接火车"),
        FILTER_REQUIREMENT_PUBLISH_SEND_TRAIN(R.id.filter_require_publish_send_train, "送火车");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;


        PublishRequirmenTypesTwo(int id, String title) {
            this.id = id;
            this.title = title;
        }

        /**
         * Writes 14 sp captions into label_require_publish, larger than the 11 sp captions of the
         * guide publish groups.
         */
        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label_require_publish);
            label.setText(title);
            label.setTextSize(14);
        }

        /**
         * Example: FILTER_REQUIREMENT_PUBLISH_GET_TRAIN.select(root) clears the labels and marker
         * flags of all six tabs, then marks the fifth tab, 接火车.
         */
        public void select(ViewGroup view) {
            for (PublishRequirmenTypesTwo type : PublishRequirmenTypesTwo.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label_require_publish);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image_require_publish);
                arrow.setSelected(false);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label_require_publish);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image_require_publish);
            arrow.setSelected(true);
            arrow.refreshDrawableState();
            arrow.refreshDrawableState();
        }
    }

    // 发布需求的出租类型（返空/接飞机/送飞机/随意出租/接火车/送火车六项）
    public enum PublishRequirmenTypes {

        /**
         * Twin of PublishRequirmenTypesTwo. select works only from ids, so for constants with the
         * same id, either enum gives the same visual result on the same layout.
         */
        FILTER_REQUIREMENT_PUBLISH_BACK(R.id.filter_require_publish_back, "返空"),
        FILTER_REQUIREMENT_PUBLISH_GET_PLANE(R.id.filter_require_publish_get_plane, "接飞机"),
        FILTER_REQUIREMENT_PUBLISH_SEND_PLANE(R.id.filter_require_publish_send_plane, "送飞机"),
        FILTER_REQUIREMENT_PUBLISH_GET_TEAM(R.id.filter_require_publish_get_team, "随意出租"),
        FILTER_REQUIREMENT_PUBLISH_GET_TRAIN(R.id.filter_require_publish_get_train, "接火车"),
        FILTER_REQUIREMENT_PUBLISH_SEND_TRAIN(R.id.filter_require_publish_send_train, "送火车");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;


        PublishRequirmenTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label_require_publish);
            label.setText(title);
            label.setTextSize(14);
        }

        /**
         * Every one of the six filter_require_publish ids must resolve under view, or the loop
         * throws before any tab is marked.
         */
        public void select(ViewGroup view) {
            for (PublishRequirmenTypes type : PublishRequirmenTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label_require_publish);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image_require_publish);
                arrow.setSelected(false);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label_require_publish);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image_require_publish);
            arrow.setSelected(true);
            arrow.refreshDrawableState();
            arrow.refreshDrawableState();
        }
    }


    /*
        条件组合筛选
         */
    public enum SupplyCarTypes {
        /**
         * Four supply-car tabs using R.id.label and the visibility-toggled R.id.image.
         * FindSupplyCarTypes repeats these ids and adds filter_supply_car_all in front.
         */
        FILTER_SUPPLY_CAR_MASTER(R.id.filter_supply_car_master, "师傅"),
        FILTER_SUPPLY_CAR_TEAM(R.id.filter_supply_car_team, "车队"),
        FILTER_SUPPLY_CAR_OWNER(R.id.filter_supply_car_owner, "车主"),
        FILTER_SUPPLY_CAR_COMPANY(R.id.filter_supply_car_company, "公司");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        SupplyCarTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);
            label.setText(title);
            label.setTextSize(14);
        }

        /**
         * Leaves any filter_supply_car_all tab in the layout untouched, since that id is not among
         * these constants.
         */
        public void select(ViewGroup view) {
            for (SupplyCarTypes type : SupplyCarTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image);
                arrow.setVisibility(View.INVISIBLE);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image);
            arrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Five-tab variant with 全部 first. Its select needs filter_supply_car_all under the given view,
     * so on a layout that has only the four SupplyCarTypes tabs the loop throws at the first
     * constant.
     */
    public enum FindSupplyCarTypes {
        FILTER_SUPPLY_CAR_ALL(R.id.filter_supply_car_all, "全部"),
        FILTER_SUPPLY_CAR_MASTER(R.id.filter_supply_car_master, "师傅"),
        FILTER_SUPPLY_CAR_TEAM(R.id.filter_supply_car_team, "车队"),
        FILTER_SUPPLY_CAR_OWNER(R.id.filter_supply_car_owner, "车主"),
        FILTER_SUPPLY_CAR_COMPANY(R.id.filter_supply_car_company, "公司");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        FindSupplyCarTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);
            label.setText(title);
            label.setTextSize(14);
        }

        /**
         * Example: FILTER_SUPPLY_CAR_ALL.select(root) hides all five arrows, then shows only the
         * 全部 arrow and selects its label.
         */
        public void select(ViewGroup view) {
            for (FindSupplyCarTypes type : FindSupplyCarTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image);
                arrow.setVisibility(View.INVISIBLE);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image);
            arrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sub-condition tabs with image_sub markers at 12 sp. FindRentalSubItemSelectTypes reuses
     * these four ids and adds filter_sub_item_car_purpose first.
     */
    public enum SubItemSelectTypes {
        FILTER_DRIVING_SCHOOL_SUB(R.id.filter_sub_item_car_type, "车型"),
        FILTER_PRODUCT_ATTENTION_SUB(R.id.filter_sub_item_use_time, "用车时间"),
        FILTER_COACH_ATTENTION_SUB(R.id.filter_sub_item_objective, "行程"),
        FILTER_COACH_ALL_SUB(R.id.filter_sub_item_car_require, "车辆要求");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        SubItemSelectTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);
            label.setText(title);
            label.setTextSize(12);
        }

        /**
         * Example: FILTER_COACH_ATTENTION_SUB.select(root) clears the four labels and markers,
         * then selects the 行程 label and its marker.
         */
        public void select(ViewGroup view) {
            for (SubItemSelectTypes type : SubItemSelectTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image_sub);
                arrow.setSelected(false);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image_sub);
            arrow.setSelected(true);
            arrow.refreshDrawableState();
        }
    }

    /**
     * Five sub-condition tabs with 目的 first. The remaining ids match SubItemSelectTypes, and the
     * layout must also contain filter_sub_item_car_purpose for select to complete.
     */
    public enum FindRentalSubItemSelectTypes {
        FILTER_DRIVING_SCHOOL_SUB_ALL(R.id.filter_sub_item_car_purpose, "目的"),
        FILTER_DRIVING_SCHOOL_SUB(R.id.filter_sub_item_car_type, "车型"),
        FILTER_PRODUCT_ATTENTION_SUB(R.id.filter_sub_item_use_time, "用车时间"),
        FILTER_COACH_ATTENTION_SUB(R.id.filter_sub_item_objective, "行程"),
        FILTER_COACH_ALL_SUB(R.id.filter_sub_item_car_require, "车辆要求");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        FindRentalSubItemSelectTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);
            label.setText(title);
            label.setTextSize(12);
        }

        /**
         * Example: FILTER_DRIVING_SCHOOL_SUB_ALL.select(root) marks the 目的 tab and clears the four
         * tabs shared with SubItemSelectTypes.
         */
        public void select(ViewGroup view) {
            for (FindRentalSubItemSelectTypes type : FindRentalSubItemSelectTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image_sub);
                arrow.setSelected(false);
                label.refreshDrawableState();
            }
            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image_sub);
            arrow.setSelected(true);
            arrow.refreshDrawableState();
        }
    }

    /**
     * Supply-car condition tabs. SupplyCarSubTypesTwo uses the same four ids and differs only in
     * the first caption, while FindSupplyCarSubTypes adds filter_supply_car_sub_purpose in front.
     */
    public enum SupplyCarSubTypes {
        FILTER_SUPPLY_CAR_SUB_TYPE(R.id.filter_supply_car_sub_type, "车型"),
        FILTER_SUPPLY_CAR_SUB_TIME(R.id.filter_supply_car_sub_time, "用车时间"),
        FILTER_SUPPLY_CAR_SUB_TRIP(R.id.filter_supply_car_sub_trip, "行程"),
        FILTER_SUPPLY_CAR_SUB_PROPERTIES(R.id.filter_supply_car_sub_properties, "车辆性质");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        SupplyCarSubTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);
            label.setText(title);
            label.setTextSize(12);
        }

        public void getTitle() {

        }

        /**
         * Same clear-then-mark flow as the other image_sub groups; only the chosen tab's marker is
         * refreshed explicitly.
         */
        public void select(ViewGroup view) {
            for (SupplyCarSubTypes type : SupplyCarSubTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image_sub);
                arrow.setSelected(false);
                label.refreshDrawableState();
            }

            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image_sub);
            arrow.setSelected(true);
            arrow.refreshDrawableState();
        }
    }

    /**
     * Same ids as SupplyCarSubTypes, but with 目的 instead of 车型 on the first tab. Whichever enum's
     * init ran last decides the caption on that shared tab.
     */
    public enum SupplyCarSubTypesTwo {
        FILTER_SUPPLY_CAR_SUB_TYPE(R.id.filter_supply_car_sub_type, "目的"),
        FILTER_SUPPLY_CAR_SUB_TIME(R.id.filter_supply_car_sub_time, "用车时间"),
        FILTER_SUPPLY_CAR_SUB_TRIP(R.id.filter_supply_car_sub_trip, "行程"),
        FILTER_SUPPLY_CAR_SUB_PROPERTIES(R.id.filter_supply_car_sub_properties, "车辆性质");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        SupplyCarSubTypesTwo(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);
            label.setText(title);
            label.setTextSize(12);
        }

        public void getTitle() {

        }

        /**
         * Because the ids match SupplyCarSubTypes, this select leaves the same tabs marked as that
         * enum's select does for the constant at the same position.
         */
        public void select(ViewGroup view) {
            for (SupplyCarSubTypesTwo type : SupplyCarSubTypesTwo.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image_sub);
                arrow.setSelected(false);
                label.refreshDrawableState();
            }

            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image_sub);
            arrow.setSelected(true);
            arrow.refreshDrawableState();
        }
    }

    /**
     * Five condition tabs: the purpose tab plus the four ids shared with SupplyCarSubTypes and
     * SupplyCarSubTypesTwo. select needs all five under the given view.
     */
    public enum FindSupplyCarSubTypes {
        FILTER_SUPPLY_CAR_SUB_PURPOSE(R.id.filter_supply_car_sub_purpose, "目的"),
        FILTER_SUPPLY_CAR_SUB_TYPE(R.id.filter_supply_car_sub_type, "车型"),
        FILTER_SUPPLY_CAR_SUB_TIME(R.id.filter_supply_car_sub_time, "用车时间"),
        FILTER_SUPPLY_CAR_SUB_TRIP(R.id.filter_supply_car_sub_trip, "行程"),
        FILTER_SUPPLY_CAR_SUB_PROPERTIES(R.id.filter_supply_car_sub_properties, "车辆性质");

        public int id;
        private LinearLayout filterTabView;
        private TextView label;
        private ImageView image;
        private String title;

        FindSupplyCarSubTypes(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void init(View view, View.OnClickListener listener) {
            filterTabView = view.findViewById(id);
            filterTabView.setOnClickListener(listener);
            label = filterTabView.findViewById(R.id.label);
            label.setText(title);
            label.setTextSize(12);
        }

        public void getTitle() {

        }

        /**
         * Example: FILTER_SUPPLY_CAR_SUB_TRIP.select(root) clears the five labels and markers,
         * then selects the 行程 label and its image_sub marker.
         */
        public void select(ViewGroup view) {
            for (FindSupplyCarSubTypes type : FindSupplyCarSubTypes.values()) {
                ViewGroup tab = view.findViewById(type.id);
                TextView label = tab.findViewById(R.id.label);
                label.setSelected(false);
                ImageView arrow = tab.findViewById(R.id.image_sub);
                arrow.setSelected(false);
                label.refreshDrawableState();
            }

            ViewGroup tab = view.findViewById(id);
            TextView label = tab.findViewById(R.id.label);
            label.setSelected(true);
            label.refreshDrawableState();
            ImageView arrow = tab.findViewById(R.id.image_sub);
            arrow.setSelected(true);
            arrow.refreshDrawableState();
        }
    }


}
