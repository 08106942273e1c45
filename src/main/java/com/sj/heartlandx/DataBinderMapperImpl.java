/*
 * Turns a layout resource id and an inflated root view into the ViewDataBinding for that layout,
 * for 65 layouts, under the androidx data binding library. A static block fills
 * INTERNAL_LAYOUT_ID_LOOKUP with a map from R.layout ids to local ids 1 to 65. The single-view
 * getDataBinder looks up the local id, checks the root view's tag against the one string that
 * layout accepts, and builds the binding class chosen by its switch. Layouts not in the table give
 * null, and collectDependencies hands back nine further mappers from other packages so their
 * layouts can be resolved too. The array overload, getLayoutId and convertBrIdToString never
 * produce a binding, an id or a name.
 */
package com.sj.heartlandx;

import ui.binding.ActivityMeditateRecordListBindingImpl;
import ui.binding.CalendarAstrologyLineBinding;
import ui.binding.CalendarAstrologyTagBinding2;
import ui.binding.CalendarBinding;
import ui.binding.CalendarCountdownBindingImpl;
import ui.binding.CalendarDayBinding2;
import ui.binding.CalendarMonthItemBindingImpl;
import ui.binding.CalendarMoodRecordDataBinding;
import ui.binding.CalendarMoodRecordLineDataBinding;
import ui.binding.CalendarMoodTagItemBinding;
import ui.binding.CalendarRealtimeAstrologyBindingImpl;
import ui.binding.CalendarTodayAstrologyBinding2;
import ui.binding.CommemorateBgBindingImpl;
import ui.binding.CommemorateBindingImpl;
import ui.binding.CommemorateDetailBinding;
import ui.binding.CommemorateEventDetailBinding;
import ui.binding.CommemorateListBinding2;
import ui.binding.CommemorateTabBinding;
import ui.binding.ConstellationFortuneBindingImpl;
import ui.binding.ConstellationFragmentImplBinding;
import ui.binding.ConstellationLoveBindingImpl;
import ui.binding.ConstellationScoreBindingImpl;
import ui.binding.ConstellationScoreLineDataBinding;
import ui.binding.ConstellationScoreLineItemBinding;
import ui.binding.ConstellationScoreLineOrangeDataBinding;
import ui.binding.ContentViewBinding;
import ui.binding.CountryCodeItemBinding;
import ui.binding.CountryCodeListBinding;
import ui.binding.DiaryDetailBindingImpl;
import ui.binding.DiaryEmptyBindingImpl;
import ui.binding.DiaryRecordBindingImpl;
import ui.binding.DiarySaveBinding2;
import ui.binding.DiaryWeekTitleBindingImpl;
import ui.binding.FragmentEventDealBinding;
import ui.binding.IntimateTabBinding;
import ui.binding.ItemEmoBinding;
import ui.binding.ItemOptionBinding;
import ui.binding.LoginAgreementDialogBindingImpl;
import ui.binding.LoginBinding2;
import ui.binding.MeditateModeBinding2;
import ui.binding.MeditateModeListBinding;
import ui.binding.MeditateRecordListBindingImpl;
import ui.binding.MeditateSettingBinding;
import ui.binding.MeditateSettingsBinding;
import ui.binding.MeditateTotalBinding;
import ui.binding.MeditationAnswerBookBindingImpl;
import ui.binding.MeditationBinding2;
import ui.binding.MineFragmentBinding2;
import ui.binding.MineGridItemBindingImpl;
import ui.binding.MineMeditationBinding;
import ui.binding.MineMenuItemBinding;
import ui.binding.NicknameEditDialogBinding;
import ui.binding.PercentHeightBarBinding;
import ui.binding.PsychologyTestItemBinding;
import ui.binding.PsychologyTestListBinding;
import ui.binding.PurchaseRecordItemBinding;
import ui.binding.RecordListBinding2;
import ui.binding.RecordListBinding;
import ui.binding.RecordMarriageEditBinding;
import ui.binding.ResourceIconBinding;
import ui.binding.ScoreTextBinding;
import ui.binding.TabViewPagerBinding;
import ui.binding.TextTripleBinding;
import ui.binding.UserInformationBinding;
import ui.binding.WebPageBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding or removing a layout takes three matching edits: a LAYOUT_ constant with an unused
 * positive id, a put in the static block, and a case in the single-view getDataBinder. If the put
 * is left out, the lookup reads 0 and the method returns null. If the case is left out, the method
 * leaves the switch and returns null even when the tag is valid.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
     * getDataBinder treats anything not above 0 as unknown. A constant set to 0 would make its
     * layout unreachable. Ids 1 to 17 hold the layouts whose resource names start with
     * app_activity_.
     */
    private static final int LAYOUT_APPACTIVITYAGREEMENTWEB = 1;

    private static final int LAYOUT_APPACTIVITYANSWERBOOK = 2;

    private static final int LAYOUT_APPACTIVITYCOMMEMORATEEVENTDEAL = 3;

    private static final int LAYOUT_APPACTIVITYCOMMEMORATEEVENTDETAIL = 4;

    private static final int LAYOUT_APPACTIVITYCOMMEMORATELIST = 5;

    private static final int LAYOUT_APPACTIVITYCOUNTRYCODE = 6;

    private static final int LAYOUT_APPACTIVITYDIARYRECORD = 7;

    private static final int LAYOUT_APPACTIVITYDIARYSAVE = 8;

    private static final int LAYOUT_APPACTIVITYLOGIN = 9;

    /**
     * The binding class names in the switch do not follow the layout names. Local id 10,
     * app_activity_main, is bound by TabViewPagerBinding, so the switch, not the names, is the
     * place to look up which binding a layout gets.
     */
    private static final int LAYOUT_APPACTIVITYMAIN = 10;

    private static final int LAYOUT_APPACTIVITYMARRIAGERECORD = 11;

    private static final int LAYOUT_APPACTIVITYMEDITATE = 12;

    private static final int LAYOUT_APPACTIVITYMEDITATEFINISH = 13;

    private static final int LAYOUT_APPACTIVITYMEDITATERECORDLIST = 14;

    private static final int LAYOUT_APPACTIVITYMEDITATION = 15;

    private static final int LAYOUT_APPACTIVITYMYPSYCHOLOGY = 16;

    private static final int LAYOUT_APPACTIVITYUSERINFORMATION = 17;

    /**
     * Ids 18 to 53 hold the layouts whose resource names start with app_binder_. All 65 ids follow
     * the alphabetical order of the full resource names, which keeps the constants, the puts and
     * the cases easy to compare. The lookup itself needs only that the ids are unique and
     * positive.
     */
    private static final int LAYOUT_APPBINDERCALENDARASTROLOGYTAG = 18;

    private static final int LAYOUT_APPBINDERCALENDARCOUNTDOWN = 19;

    private static final int LAYOUT_APPBINDERCALENDARCOUNTDOWNEVENT = 20;

    private static final int LAYOUT_APPBINDERCALENDARDAY = 21;

    private static final int LAYOUT_APPBINDERCALENDARMONTH = 22;

    private static final int LAYOUT_APPBINDERCALENDARMOODRECORD = 23;

    private static final int LAYOUT_APPBINDERCALENDARMOODRECORDLINE = 24;

    private static final int LAYOUT_APPBINDERCALENDARMOODTAG = 25;

    private static final int LAYOUT_APPBINDERCALENDARREALTIMEASTROLOGY = 26;

    private static final int LAYOUT_APPBINDERCALENDARREALTIMEASTROLOGYLINE = 27;

    private static final int LAYOUT_APPBINDERCALENDARTODAYASTROLOGY = 28;

    private static final int LAYOUT_APPBINDERCOMMEMORATE = 29;

    private static final int LAYOUT_APPBINDERCOMMEMORATEBG = 30;

    private static final int LAYOUT_APPBINDERCONSTELLATIONBAR = 31;

    private static final int LAYOUT_APPBINDERCONSTELLATIONFORTUNEDESC = 32;

    private static final int LAYOUT_APPBINDERCONSTELLATIONLOVE = 33;

    private static final int LAYOUT_APPBINDERCONSTELLATIONLUCKY = 34;

    private static final int LAYOUT_APPBINDERCONSTELLATIONSCORE = 35;

    private static final int LAYOUT_APPBINDERCONSTELLATIONSCORELINEBLUE = 36;

    private static final int LAYOUT_APPBINDERCONSTELLATIONSCORELINEORANGE = 37;

    private static final int LAYOUT_APPBINDERCONSTELLATIONSCORELINEPINK = 38;

    private static final int LAYOUT_APPBINDERDIARYDETAIL = 39;

    private static final int LAYOUT_APPBINDERDIARYEMPTY = 40;

    private static final int LAYOUT_APPBINDERDIARYTAGMOOD = 41;

    private static final int LAYOUT_APPBINDERDIARYWEEK = 42;

    private static final int LAYOUT_APPBINDERDIARYWEEKTITLE = 43;

    private static final int LAYOUT_APPBINDERINDEXCOUNTRYCONTENT = 44;

    private static final int LAYOUT_APPBINDERMEDITATEMODE = 45;

    private static final int LAYOUT_APPBINDERMEDITATERECORDLIST = 46;

    private static final int LAYOUT_APPBINDERMINEDATA = 47;

    private static final int LAYOUT_APPBINDERMINEGRIDITEM = 48;

    private static final int LAYOUT_APPBINDERMINEMENU = 49;

    private static final int LAYOUT_APPBINDERMYPSYCHOLOGY = 50;

    private static final int LAYOUT_APPBINDERRECORDMARRIAGE = 51;

    private static final int LAYOUT_APPBINDERRECORDPURCHASED = 52;

    private static final int LAYOUT_APPBINDERRESOURCEIMAGE = 53;

    /**
     * Ids 54 to 58 hold the app_dialog_ layouts. Each one still needs its own case, because the
     * switch matches on the local id and not on a name prefix.
     */
    private static final int LAYOUT_APPDIALOGADDMARRIAGERECORD = 54;

    private static final int LAYOUT_APPDIALOGLOGINAGREEMENT = 55;

    private static final int LAYOUT_APPDIALOGMEDITATEMODE = 56;

    private static final int LAYOUT_APPDIALOGNICKNAMEEDIT = 57;

    private static final int LAYOUT_APPDIALOGRECORDPURCHASEDMENU = 58;

    /**
     * Ids 59 to 64 hold the app_fragment_ layouts. These go through the same tag check as the
     * activity layouts, with nothing special for fragments.
     */
    private static final int LAYOUT_APPFRAGMENTCALENDAR = 59;

    private static final int LAYOUT_APPFRAGMENTCOMMEMORATE = 60;

    private static final int LAYOUT_APPFRAGMENTCONSTELLATION = 61;

    private static final int LAYOUT_APPFRAGMENTINTIMATE = 62;

    private static final int LAYOUT_APPFRAGMENTMEDITATION = 63;

    private static final int LAYOUT_APPFRAGMENTMINE = 64;

    /**
     * The last id, 65, equals the initial capacity given to the SparseIntArray below, so the table
     * holds every layout without growing. SparseIntArray still grows by itself if more entries are
     * put.
     */
    private static final int LAYOUT_APPLAYOUTUSERINFORMATION = 65;

    // Maps layout resource ids to the local ids handled by getDataBinder.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(65);

    static {
        // The keys are R.layout resource ids, which are not constants written in this class, so
        // the table is filled when the class loads. Putting the same layout twice would keep only
        // the last local id, because SparseIntArray.put replaces an existing key.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_agreement_web, LAYOUT_APPACTIVITYAGREEMENTWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_answer_book, LAYOUT_APPACTIVITYANSWERBOOK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_commemorate_event_deal, LAYOUT_APPACTIVITYCOMMEMORATEEVENTDEAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_commemorate_event_detail, LAYOUT_APPACTIVITYCOMMEMORATEEVENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_commemorate_list, LAYOUT_APPACTIVITYCOMMEMORATELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_country_code, LAYOUT_APPACTIVITYCOUNTRYCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_diary_record, LAYOUT_APPACTIVITYDIARYRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_diary_save, LAYOUT_APPACTIVITYDIARYSAVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_login, LAYOUT_APPACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_main, LAYOUT_APPACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_marriage_record, LAYOUT_APPACTIVITYMARRIAGERECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_meditate, LAYOUT_APPACTIVITYMEDITATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_meditate_finish, LAYOUT_APPACTIVITYMEDITATEFINISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_meditate_record_list, LAYOUT_APPACTIVITYMEDITATERECORDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_meditation, LAYOUT_APPACTIVITYMEDITATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_my_psychology, LAYOUT_APPACTIVITYMYPSYCHOLOGY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_user_information, LAYOUT_APPACTIVITYUSERINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_calendar_astrology_tag, LAYOUT_APPBINDERCALENDARASTROLOGYTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_calendar_countdown, LAYOUT_APPBINDERCALENDARCOUNTDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_calendar_countdown_event, LAYOUT_APPBINDERCALENDARCOUNTDOWNEVENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_calendar_day, LAYOUT_APPBINDERCALENDARDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_calendar_month, LAYOUT_APPBINDERCALENDARMONTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_calendar_mood_record, LAYOUT_APPBINDERCALENDARMOODRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_calendar_mood_record_line, LAYOUT_APPBINDERCALENDARMOODRECORDLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_calendar_mood_tag, LAYOUT_APPBINDERCALENDARMOODTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_calendar_realtime_astrology, LAYOUT_APPBINDERCALENDARREALTIMEASTROLOGY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_calendar_realtime_astrology_line, LAYOUT_APPBINDERCALENDARREALTIMEASTROLOGYLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_calendar_today_astrology, LAYOUT_APPBINDERCALENDARTODAYASTROLOGY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_commemorate, LAYOUT_APPBINDERCOMMEMORATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_commemorate_bg, LAYOUT_APPBINDERCOMMEMORATEBG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_constellation_bar, LAYOUT_APPBINDERCONSTELLATIONBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_constellation_fortune_desc, LAYOUT_APPBINDERCONSTELLATIONFORTUNEDESC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_constellation_love, LAYOUT_APPBINDERCONSTELLATIONLOVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_constellation_lucky, LAYOUT_APPBINDERCONSTELLATIONLUCKY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_constellation_score, LAYOUT_APPBINDERCONSTELLATIONSCORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_constellation_score_line_blue, LAYOUT_APPBINDERCONSTELLATIONSCORELINEBLUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_constellation_score_line_orange, LAYOUT_APPBINDERCONSTELLATIONSCORELINEORANGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_constellation_score_line_pink, LAYOUT_APPBINDERCONSTELLATIONSCORELINEPINK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_diary_detail, LAYOUT_APPBINDERDIARYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_diary_empty, LAYOUT_APPBINDERDIARYEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_diary_tag_mood, LAYOUT_APPBINDERDIARYTAGMOOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_diary_week, LAYOUT_APPBINDERDIARYWEEK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_diary_week_title, LAYOUT_APPBINDERDIARYWEEKTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_index_country_content, LAYOUT_APPBINDERINDEXCOUNTRYCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_meditate_mode, LAYOUT_APPBINDERMEDITATEMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_meditate_record_list, LAYOUT_APPBINDERMEDITATERECORDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_mine_data, LAYOUT_APPBINDERMINEDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_mine_grid_item, LAYOUT_APPBINDERMINEGRIDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_mine_menu, LAYOUT_APPBINDERMINEMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_my_psychology, LAYOUT_APPBINDERMYPSYCHOLOGY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_record_marriage, LAYOUT_APPBINDERRECORDMARRIAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_record_purchased, LAYOUT_APPBINDERRECORDPURCHASED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_binder_resource_image, LAYOUT_APPBINDERRESOURCEIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_add_marriage_record, LAYOUT_APPDIALOGADDMARRIAGERECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_login_agreement, LAYOUT_APPDIALOGLOGINAGREEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_meditate_mode, LAYOUT_APPDIALOGMEDITATEMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_nickname_edit, LAYOUT_APPDIALOGNICKNAMEEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_record_purchased_menu, LAYOUT_APPDIALOGRECORDPURCHASEDMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_calendar, LAYOUT_APPFRAGMENTCALENDAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_commemorate, LAYOUT_APPFRAGMENTCOMMEMORATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_constellation, LAYOUT_APPFRAGMENTCONSTELLATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_intimate, LAYOUT_APPFRAGMENTINTIMATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_meditation, LAYOUT_APPFRAGMENTMEDITATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_mine, LAYOUT_APPFRAGMENTMINE);
        // The last put gives app_layout_user_information local id 65, bound by ItemOptionBinding.
        // It is separate from app_activity_user_information at local id 17, which gets
        // UserInformationBinding. Mixing up the two would cause a tag mismatch, not a wrong
        // binding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_layout_user_information, LAYOUT_APPLAYOUTUSERINFORMATION);
    }

    /**
     * Builds the binding for one root view in three steps: resource id to local id, then the tag
     * check, then construction. For example, R.layout.app_activity_login maps to 9. The view's tag
     * must equal "layout/app_activity_login_0", and the result is a new LoginBinding2 built from
     * bindingComponent and that view.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                             View view,
                                             int layoutId) {
        // Any layoutId not put in the static block, including one from another package's layouts,
        // reads back as 0 and goes straight to the final return null.
        final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // This test needs every local id to be at least 1. Values from the table always fall in 1
        // to 65, and each has a case below.
        if (localizedLayoutId > 0) {
            // The tag is read only once the layout is known to belong here, so views for other
            // layouts are never inspected. A null view throws NullPointerException at this call.
            final Object tag = view.getTag();
            // A missing tag fails with a RuntimeException instead of returning null. The caller
            // learns about a view without a tag right away, instead of the method quietly handing
            // the layout on.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts one tag only: "layout/", then the layout name, then "_0". The
            // comparison uses String.equals on the tag object, so a tag that is not a String, such
            // as an Integer, never matches. Any other tag throws IllegalArgumentException, and the
            // message adds the tag's string form after "Received: ".
            switch (localizedLayoutId) {
                case  LAYOUT_APPACTIVITYAGREEMENTWEB: {
                    // A view inflated from app_activity_answer_book but passed with the layoutId
                    // of app_activity_agreement_web carries "layout/app_activity_answer_book_0".
                    // It fails this test, and the exception below quotes that tag.
                    if ("layout/app_activity_agreement_web_0".equals(tag)) {
                        return new WebPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_agreement_web is invalid. Received: " + tag);
                }
                // Local id 2 resolves to MeditationAnswerBookBindingImpl. The view is passed
                // unchanged, and the binding's own constructor does whatever binding work it does.
                case  LAYOUT_APPACTIVITYANSWERBOOK: {
                    if ("layout/app_activity_answer_book_0".equals(tag)) {
                        return new MeditationAnswerBookBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_answer_book is invalid. Received: " + tag);
                }
                // Local id 3, app_activity_commemorate_event_deal, is bound by
                // FragmentEventDealBinding even though the layout name starts with app_activity_.
                // Only this case decides that pairing.
                case  LAYOUT_APPACTIVITYCOMMEMORATEEVENTDEAL: {
                    if ("layout/app_activity_commemorate_event_deal_0".equals(tag)) {
                        return new FragmentEventDealBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_commemorate_event_deal is invalid. Received: " + tag);
                }
                // Local id 4, app_activity_commemorate_event_detail, gets
                // CommemorateEventDetailBinding. Local id 20, app_binder_calendar_countdown_event,
                // gets CommemorateDetailBinding, a different class. Keep the two apart when
                // editing either case.
                case  LAYOUT_APPACTIVITYCOMMEMORATEEVENTDETAIL: {
                    if ("layout/app_activity_commemorate_event_detail_0".equals(tag)) {
                        return new CommemorateEventDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_commemorate_event_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_APPACTIVITYCOMMEMORATELIST: {
                    if ("layout/app_activity_commemorate_list_0".equals(tag)) {
                        return new CommemorateListBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_commemorate_list is invalid. Received: " + tag);
                }
                // Local id 6, app_activity_country_code, gets CountryCodeListBinding. The layout
                // bound by CountryCodeItemBinding is app_binder_index_country_content at local id
                // 44.
                case  LAYOUT_APPACTIVITYCOUNTRYCODE: {
                    if ("layout/app_activity_country_code_0".equals(tag)) {
                        return new CountryCodeListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_country_code is invalid. Received: " + tag);
                }
                // Local ids 7 and 8, app_activity_diary_record and app_activity_diary_save, get
                // DiaryRecordBindingImpl and DiarySaveBinding2 respectively. Each accepts only its
                // own "_0" tag.
                case  LAYOUT_APPACTIVITYDIARYRECORD: {
                    if ("layout/app_activity_diary_record_0".equals(tag)) {
                        return new DiaryRecordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_diary_record is invalid. Received: " + tag);
                }
                case  LAYOUT_APPACTIVITYDIARYSAVE: {
                    if ("layout/app_activity_diary_save_0".equals(tag)) {
                        return new DiarySaveBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_diary_save is invalid. Received: " + tag);
                }
                // With layoutId app_activity_login and tag "layout/app_activity_login_0", the
                // lookup gives 9 and this case returns LoginBinding2. The tag
                // "layout/app_activity_login_1" would fall to the throw below.
                case  LAYOUT_APPACTIVITYLOGIN: {
                    if ("layout/app_activity_login_0".equals(tag)) {
                        return new LoginBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_login is invalid. Received: " + tag);
                }
                // Local id 10 is the main activity layout. Like every case, it returns a new
                // binding object on each call, and nothing is cached in this mapper.
                case  LAYOUT_APPACTIVITYMAIN: {
                    if ("layout/app_activity_main_0".equals(tag)) {
                        return new TabViewPagerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_main is invalid. Received: " + tag);
                }
                // Local id 11, app_activity_marriage_record, gets RecordListBinding2. Local id 58,
                // app_dialog_record_purchased_menu, gets RecordListBinding without the suffix. The
                // two are separate classes.
                case  LAYOUT_APPACTIVITYMARRIAGERECORD: {
                    if ("layout/app_activity_marriage_record_0".equals(tag)) {
                        return new RecordListBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_marriage_record is invalid. Received: " + tag);
                }
                // Local id 12, app_activity_meditate, gets MeditationBinding2. Local id 13,
                // app_activity_meditate_finish, which follows, gets MeditateTotalBinding.
                case  LAYOUT_APPACTIVITYMEDITATE: {
                    if ("layout/app_activity_meditate_0".equals(tag)) {
                        return new MeditationBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_meditate is invalid. Received: " + tag);
                }
                case  LAYOUT_APPACTIVITYMEDITATEFINISH: {
                    if ("layout/app_activity_meditate_finish_0".equals(tag)) {
                        return new MeditateTotalBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_meditate_finish is invalid. Received: " + tag);
                }
                // Local id 14, app_activity_meditate_record_list, gets
                // ActivityMeditateRecordListBindingImpl. Local id 46,
                // app_binder_meditate_record_list, gets MeditateRecordListBindingImpl.
                // Same-looking names map to different classes.
                case  LAYOUT_APPACTIVITYMEDITATERECORDLIST: {
                    if ("layout/app_activity_meditate_record_list_0".equals(tag)) {
                        return new ActivityMeditateRecordListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_meditate_record_list is invalid. Received: " + tag);
                }
                // Local id 15, app_activity_meditation, gets MeditateSettingsBinding, with an s.
                // Local id 63, app_fragment_meditation, gets MeditateSettingBinding, without it.
                // Swapping them changes which class is built, not whether the tag check passes.
                case  LAYOUT_APPACTIVITYMEDITATION: {
                    if ("layout/app_activity_meditation_0".equals(tag)) {
                        return new MeditateSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_meditation is invalid. Received: " + tag);
                }
                // Local id 16, app_activity_my_psychology, gets PsychologyTestListBinding. Local
                // id 50, app_binder_my_psychology, gets PsychologyTestItemBinding.
                case  LAYOUT_APPACTIVITYMYPSYCHOLOGY: {
                    if ("layout/app_activity_my_psychology_0".equals(tag)) {
                        return new PsychologyTestListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_my_psychology is invalid. Received: " + tag);
                }
                case  LAYOUT_APPACTIVITYUSERINFORMATION: {
                    if ("layout/app_activity_user_information_0".equals(tag)) {
                        return new UserInformationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_user_information is invalid. Received: " + tag);
                }
                // Local ids 18 to 28 are the calendar layouts. Local id 18,
                // app_binder_calendar_astrology_tag, gets CalendarAstrologyTagBinding2.
                case  LAYOUT_APPBINDERCALENDARASTROLOGYTAG: {
                    if ("layout/app_binder_calendar_astrology_tag_0".equals(tag)) {
                        return new CalendarAstrologyTagBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_calendar_astrology_tag is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCALENDARCOUNTDOWN: {
                    if ("layout/app_binder_calendar_countdown_0".equals(tag)) {
                        return new CalendarCountdownBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_calendar_countdown is invalid. Received: " + tag);
                }
                // Local id 20, app_binder_calendar_countdown_event, is bound by
                // CommemorateDetailBinding, not by a class with Calendar in its name. Local id 19,
                // just above, gets CalendarCountdownBindingImpl.
                case  LAYOUT_APPBINDERCALENDARCOUNTDOWNEVENT: {
                    if ("layout/app_binder_calendar_countdown_event_0".equals(tag)) {
                        return new CommemorateDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_calendar_countdown_event is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCALENDARDAY: {
                    if ("layout/app_binder_calendar_day_0".equals(tag)) {
                        return new CalendarDayBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_calendar_day is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCALENDARMONTH: {
                    if ("layout/app_binder_calendar_month_0".equals(tag)) {
                        return new CalendarMonthItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_calendar_month is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCALENDARMOODRECORD: {
                    if ("layout/app_binder_calendar_mood_record_0".equals(tag)) {
                        return new CalendarMoodRecordDataBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_calendar_mood_record is invalid. Received: " + tag);
                }
                // Local id 24 expects the tag "layout/app_binder_calendar_mood_record_line_0". A
                // view from local id 23 carries "layout/app_binder_calendar_mood_record_0", which
                // is a prefix of that string but not equal to it, so it is rejected here.
                case  LAYOUT_APPBINDERCALENDARMOODRECORDLINE: {
                    if ("layout/app_binder_calendar_mood_record_line_0".equals(tag)) {
                        return new CalendarMoodRecordLineDataBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_calendar_mood_record_line is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCALENDARMOODTAG: {
                    if ("layout/app_binder_calendar_mood_tag_0".equals(tag)) {
                        return new CalendarMoodTagItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_calendar_mood_tag is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCALENDARREALTIMEASTROLOGY: {
                    if ("layout/app_binder_calendar_realtime_astrology_0".equals(tag)) {
                        return new CalendarRealtimeAstrologyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_calendar_realtime_astrology is invalid. Received: " + tag);
                }
                // Local id 27, app_binder_calendar_realtime_astrology_line, gets
                // CalendarAstrologyLineBinding. Local id 26, the same name without the _line
                // suffix, gets CalendarRealtimeAstrologyBindingImpl.
                case  LAYOUT_APPBINDERCALENDARREALTIMEASTROLOGYLINE: {
                    if ("layout/app_binder_calendar_realtime_astrology_line_0".equals(tag)) {
                        return new CalendarAstrologyLineBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_calendar_realtime_astrology_line is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCALENDARTODAYASTROLOGY: {
                    if ("layout/app_binder_calendar_today_astrology_0".equals(tag)) {
                        return new CalendarTodayAstrologyBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_calendar_today_astrology is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCOMMEMORATE: {
                    if ("layout/app_binder_commemorate_0".equals(tag)) {
                        return new CommemorateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_commemorate is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCOMMEMORATEBG: {
                    if ("layout/app_binder_commemorate_bg_0".equals(tag)) {
                        return new CommemorateBgBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_commemorate_bg is invalid. Received: " + tag);
                }
                // Local id 31, app_binder_constellation_bar, is bound by PercentHeightBarBinding,
                // and local id 34, app_binder_constellation_lucky, by ScoreTextBinding. Neither
                // class name contains the layout name.
                case  LAYOUT_APPBINDERCONSTELLATIONBAR: {
                    if ("layout/app_binder_constellation_bar_0".equals(tag)) {
                        return new PercentHeightBarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_constellation_bar is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCONSTELLATIONFORTUNEDESC: {
                    if ("layout/app_binder_constellation_fortune_desc_0".equals(tag)) {
                        return new ConstellationFortuneBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_constellation_fortune_desc is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCONSTELLATIONLOVE: {
                    if ("layout/app_binder_constellation_love_0".equals(tag)) {
                        return new ConstellationLoveBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_constellation_love is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCONSTELLATIONLUCKY: {
                    if ("layout/app_binder_constellation_lucky_0".equals(tag)) {
                        return new ScoreTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_constellation_lucky is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCONSTELLATIONSCORE: {
                    if ("layout/app_binder_constellation_score_0".equals(tag)) {
                        return new ConstellationScoreBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_constellation_score is invalid. Received: " + tag);
                }
                // Ids 36, 37 and 38, the blue, orange and pink score-line layouts, each have their
                // own binding class: ConstellationScoreLineDataBinding,
                // ConstellationScoreLineOrangeDataBinding and ConstellationScoreLineItemBinding. A
                // view of one colour cannot be bound under another colour's layoutId, because its
                // tag would not match.
                case  LAYOUT_APPBINDERCONSTELLATIONSCORELINEBLUE: {
                    if ("layout/app_binder_constellation_score_line_blue_0".equals(tag)) {
                        return new ConstellationScoreLineDataBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_constellation_score_line_blue is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCONSTELLATIONSCORELINEORANGE: {
                    if ("layout/app_binder_constellation_score_line_orange_0".equals(tag)) {
                        return new ConstellationScoreLineOrangeDataBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_constellation_score_line_orange is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERCONSTELLATIONSCORELINEPINK: {
                    if ("layout/app_binder_constellation_score_line_pink_0".equals(tag)) {
                        return new ConstellationScoreLineItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_constellation_score_line_pink is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERDIARYDETAIL: {
                    if ("layout/app_binder_diary_detail_0".equals(tag)) {
                        return new DiaryDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_diary_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERDIARYEMPTY: {
                    if ("layout/app_binder_diary_empty_0".equals(tag)) {
                        return new DiaryEmptyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_diary_empty is invalid. Received: " + tag);
                }
                // Local id 41, app_binder_diary_tag_mood, gets ContentViewBinding, and local id
                // 42, app_binder_diary_week, gets ItemEmoBinding. Layout names do not predict
                // these classes.
                case  LAYOUT_APPBINDERDIARYTAGMOOD: {
                    if ("layout/app_binder_diary_tag_mood_0".equals(tag)) {
                        return new ContentViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_diary_tag_mood is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERDIARYWEEK: {
                    if ("layout/app_binder_diary_week_0".equals(tag)) {
                        return new ItemEmoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_diary_week is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERDIARYWEEKTITLE: {
                    if ("layout/app_binder_diary_week_title_0".equals(tag)) {
                        return new DiaryWeekTitleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_diary_week_title is invalid. Received: " + tag);
                }
                // Local id 44 requires the tag "layout/app_binder_index_country_content_0". The
                // resulting CountryCodeItemBinding is distinct from the list binding of local id
                // 6.
                case  LAYOUT_APPBINDERINDEXCOUNTRYCONTENT: {
                    if ("layout/app_binder_index_country_content_0".equals(tag)) {
                        return new CountryCodeItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_index_country_content is invalid. Received: " + tag);
                }
                // Local id 45, app_binder_meditate_mode, gets MeditateModeBinding2. Local id 56,
                // app_dialog_meditate_mode, gets MeditateModeListBinding.
                case  LAYOUT_APPBINDERMEDITATEMODE: {
                    if ("layout/app_binder_meditate_mode_0".equals(tag)) {
                        return new MeditateModeBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_meditate_mode is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERMEDITATERECORDLIST: {
                    if ("layout/app_binder_meditate_record_list_0".equals(tag)) {
                        return new MeditateRecordListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_meditate_record_list is invalid. Received: " + tag);
                }
                // Local id 47, app_binder_mine_data, gets MineMeditationBinding. Ids 48 and 49
                // give MineGridItemBindingImpl and MineMenuItemBinding.
                case  LAYOUT_APPBINDERMINEDATA: {
                    if ("layout/app_binder_mine_data_0".equals(tag)) {
                        return new MineMeditationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_mine_data is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERMINEGRIDITEM: {
                    if ("layout/app_binder_mine_grid_item_0".equals(tag)) {
                        return new MineGridItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_mine_grid_item is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERMINEMENU: {
                    if ("layout/app_binder_mine_menu_0".equals(tag)) {
                        return new MineMenuItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_mine_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERMYPSYCHOLOGY: {
                    if ("layout/app_binder_my_psychology_0".equals(tag)) {
                        return new PsychologyTestItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_my_psychology is invalid. Received: " + tag);
                }
                // Local id 51, app_binder_record_marriage, is bound by PurchaseRecordItemBinding.
                // Local id 52, app_binder_record_purchased, which follows, is bound by
                // TextTripleBinding. Check this pairing before renaming either layout or class.
                case  LAYOUT_APPBINDERRECORDMARRIAGE: {
                    if ("layout/app_binder_record_marriage_0".equals(tag)) {
                        return new PurchaseRecordItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_record_marriage is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERRECORDPURCHASED: {
                    if ("layout/app_binder_record_purchased_0".equals(tag)) {
                        return new TextTripleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_record_purchased is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBINDERRESOURCEIMAGE: {
                    if ("layout/app_binder_resource_image_0".equals(tag)) {
                        return new ResourceIconBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_binder_resource_image is invalid. Received: " + tag);
                }
                // Local id 54, app_dialog_add_marriage_record, gets RecordMarriageEditBinding. The
                // dialog layouts go through the same null-tag and exact-tag rules as every other
                // layout here.
                case  LAYOUT_APPDIALOGADDMARRIAGERECORD: {
                    if ("layout/app_dialog_add_marriage_record_0".equals(tag)) {
                        return new RecordMarriageEditBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_add_marriage_record is invalid. Received: " + tag);
                }
                // Local id 55, app_dialog_login_agreement, gets LoginAgreementDialogBindingImpl.
                // The agreement page layout at local id 1 gets WebPageBinding.
                case  LAYOUT_APPDIALOGLOGINAGREEMENT: {
                    if ("layout/app_dialog_login_agreement_0".equals(tag)) {
                        return new LoginAgreementDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_login_agreement is invalid. Received: " + tag);
                }
                case  LAYOUT_APPDIALOGMEDITATEMODE: {
                    if ("layout/app_dialog_meditate_mode_0".equals(tag)) {
                        return new MeditateModeListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_meditate_mode is invalid. Received: " + tag);
                }
                // Local id 57, app_dialog_nickname_edit, gets NicknameEditDialogBinding. A wrong
                // tag throws IllegalArgumentException, and a null tag has already thrown
                // RuntimeException before the switch.
                case  LAYOUT_APPDIALOGNICKNAMEEDIT: {
                    if ("layout/app_dialog_nickname_edit_0".equals(tag)) {
                        return new NicknameEditDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_nickname_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_APPDIALOGRECORDPURCHASEDMENU: {
                    if ("layout/app_dialog_record_purchased_menu_0".equals(tag)) {
                        return new RecordListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_record_purchased_menu is invalid. Received: " + tag);
                }
                // Local id 59, app_fragment_calendar, gets CalendarBinding, the only case that
                // builds that class.
                case  LAYOUT_APPFRAGMENTCALENDAR: {
                    if ("layout/app_fragment_calendar_0".equals(tag)) {
                        return new CalendarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_fragment_calendar is invalid. Received: " + tag);
                }
                // Local ids 60 and 61 give CommemorateTabBinding and
                // ConstellationFragmentImplBinding. Local id 62, app_fragment_intimate, gets
                // IntimateTabBinding.
                case  LAYOUT_APPFRAGMENTCOMMEMORATE: {
                    if ("layout/app_fragment_commemorate_0".equals(tag)) {
                        return new CommemorateTabBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_fragment_commemorate is invalid. Received: " + tag);
                }
                case  LAYOUT_APPFRAGMENTCONSTELLATION: {
                    if ("layout/app_fragment_constellation_0".equals(tag)) {
                        return new ConstellationFragmentImplBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_fragment_constellation is invalid. Received: " + tag);
                }
                case  LAYOUT_APPFRAGMENTINTIMATE: {
                    if ("layout/app_fragment_intimate_0".equals(tag)) {
                        return new IntimateTabBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_fragment_intimate is invalid. Received: " + tag);
                }
                case  LAYOUT_APPFRAGMENTMEDITATION: {
                    if ("layout/app_fragment_meditation_0".equals(tag)) {
                        return new MeditateSettingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_fragment_meditation is invalid. Received: " + tag);
                }
                // Local id 64, app_fragment_mine, with tag "layout/app_fragment_mine_0", returns
                // MineFragmentBinding2. Any other tag on that view ends in the throw below.
                case  LAYOUT_APPFRAGMENTMINE: {
                    if ("layout/app_fragment_mine_0".equals(tag)) {
                        return new MineFragmentBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_fragment_mine is invalid. Received: " + tag);
                }
                // The last case covers local id 65, the highest value the table holds. After it
                // the switch has no default, so only an id missing from the cases could leave the
                // switch.
                case  LAYOUT_APPLAYOUTUSERINFORMATION: {
                    if ("layout/app_layout_user_information_0".equals(tag)) {
                        return new ItemOptionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_layout_user_information is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup gives 0, because each of the 65 cases either returns or
        // throws. Null tells the caller that this mapper does not handle the layout.
        return null;
    }

    /**
     * Takes several root views for one layout, but never returns a binding. It returns null for an
     * empty array or an unknown layout. It throws RuntimeException when the first view of a known
     * layout has no tag. Otherwise it still returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                             View[] views,
                                             int layoutId) {
        // Checked before views[0] is read, so an empty array returns null instead of throwing
        // ArrayIndexOutOfBoundsException. A null array would throw NullPointerException on its
        // length.
        if(views.length == 0) {
            return null;
        }
        // Same table as the single-view method, so the same 0-means-unknown rule holds. A layout
        // from another package returns null here without any tag being read.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is read. The other views in the array are never touched,
            // and their tags are not compared with anything.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every call that does not throw ends here, including a known layout whose first view has
        // a valid tag, because this overload has no switch that builds a binding.
        return null;
    }


    /**
     * Lists the mappers whose layouts this class does not handle, so resource ids from those
     * packages can still be resolved. Each call builds a new list and new mapper instances, with
     * no shared state between calls.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 9 equals the number of adds below, so the list never has to resize. Adding a
        // dependency without raising this number still works and only costs a resize.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        // The androidx base adapters mapper comes first. The other eight are mappers from other
        // packages of the program, each with its own layouts and lookup.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.velviria.app.binding.DataBinderMapperImpl());
        result.add(new com.velviria.app.core.DataBinderMapperImpl());
        result.add(new com.velviria.contacts.db.DataBinderMapperImpl());
        result.add(new com.velviria.feature.core.DataBinderMapperImpl());
        // This entry is a mapper in a subpackage of this class's own package. Its layouts are
        // resolved by that mapper's table, not by INTERNAL_LAYOUT_ID_LOOKUP.
        result.add(new com.sj.heartlandx.service.DataBinderMapperImpl());
        result.add(new oms.mmc.fast.DataBinderMapperImpl());
        result.add(new oms.mmc.fast.multitype.DataBinderMapperImpl());
        result.add(new oms.mmc.fastdialog.DataBinderMapperImpl());
        return result;
    }

    // No layout of this module is bound by tag alone, and no BR names are kept.
    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, the same value the lookup table gives for an unknown layout, so
        // no tag is ever turned into a layout id here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every localId, including ids of variables that the layouts above may
        // declare.
        return null;
    }
}
