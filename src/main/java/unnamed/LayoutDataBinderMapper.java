/*
 * Turns an Android layout resource id plus its inflated root view into a binding object, for a
 * fixed set of 77 layouts. A static SparseIntArray maps each layout id to a private index from 1
 * to 77. getDataBinder switches on that index, checks that the view's tag equals the one string
 * expected for that layout, and either constructs the matching binding class or throws. Ids
 * missing from the table give null, and so does every call to the overload that takes an array of
 * views. getDependencies builds a fresh list of thirteen other mapper instances on each call.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.myrenault.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The class holds no instance state: every instance reads the same static table, so all instances
 * answer identically. A layout id reaches a binding only when three pieces agree: a put in the
 * static block, a constant with the same index, and a switch case for that constant with the
 * expected tag and binding class. Leaving out the put makes the layout return null without any
 * error. Leaving out the case makes a mapped layout pass the tag check and then also fall through
 * to null.
 */
public final class LayoutDataBinderMapper extends DataBinderMapper {
  /**
   * Indexes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold,
   * and getDataBinder treats 0 as not handled here. A layout given index 0 could not be told apart
   * from an unknown id and would always yield null.
   */
  private static final int LAYOUT_ACTIVITYAUTONOMY = 1;

  /**
   * The values run without gaps from 1 to 77 and follow the alphabetical order of the layout
   * names, so activity_car_connection_success comes right after activity_autonomy. The numbers are
   * private to this class, so they only need to be consistent between the table and the switch,
   * not with any caller.
   */
  private static final int LAYOUT_ACTIVITYCARCONNECTIONSUCCESS = 2;

  /**
   * Each constant is static final with a literal initializer, which makes it a compile-time
   * constant and lets it serve as a switch case label. If two constants had equal values, the
   * switch would not compile because of a duplicate label.
   */
  private static final int LAYOUT_ACTIVITYCHARACTERISTICS = 3;

  private static final int LAYOUT_ACTIVITYCONNECTIVITYCHECK = 4;

  private static final int LAYOUT_ACTIVITYDELETEVEHICLE = 5;

  private static final int LAYOUT_ACTIVITYDISCONNECTVEHICLE = 6;

  private static final int LAYOUT_ACTIVITYEMAILREACTIVATION = 7;

  private static final int LAYOUT_ACTIVITYINITPIN = 8;

  private static final int LAYOUT_ACTIVITYIVICONNECTIONSUCCESS = 9;

  private static final int LAYOUT_ACTIVITYLEGALEINFO = 10;

  private static final int LAYOUT_ACTIVITYOFFERDETAILS = 11;

  private static final int LAYOUT_ACTIVITYPOIMENU = 12;

  /**
   * The trailing 2 is part of the layout name activity_profile_edition2, not an index; this
   * layout's index is 13.
   */
  private static final int LAYOUT_ACTIVITYPROFILEEDITION2 = 13;

  private static final int LAYOUT_ACTIVITYREMOTE = 14;

  private static final int LAYOUT_ACTIVITYSEARCH = 15;

  private static final int LAYOUT_ACTIVITYSIGNUP = 16;

  private static final int LAYOUT_ACTIVITYSIGNUPCHANNELDIALOG = 17;

  private static final int LAYOUT_ACTIVITYSTATICMAINTENANCE = 18;

  /**
   * This is the first entry after the activity_ layouts. The alphabetical order continues with
   * advice_card_layout at 19 and the ara_ layouts at 20 to 25.
   */
  private static final int LAYOUT_ADVICECARDLAYOUT = 19;

  private static final int LAYOUT_ARACARHVAC = 20;

  private static final int LAYOUT_ARACARSTATUSITEM = 21;

  private static final int LAYOUT_ARACARSTATUSITEMBIS = 22;

  private static final int LAYOUT_ARACARSTATUSITEMLOTTIE = 23;

  private static final int LAYOUT_ARAFRAGMENTMYZECARHEADER = 24;

  private static final int LAYOUT_ARAFRAGMENTTABCARSTATUS = 25;

  private static final int LAYOUT_BUTTONSECTIONSTATICMAINTENANCE = 26;

  private static final int LAYOUT_CHARACTERISTICSINFOROW = 27;

  private static final int LAYOUT_CONTACTLAYOUT = 28;

  private static final int LAYOUT_CONTENTAUTONOMYPAGE = 29;

  private static final int LAYOUT_CONTENTKONTACTUSPAGE = 30;

  private static final int LAYOUT_CONTENTSECTIONFLUIDS = 31;

  private static final int LAYOUT_CONTENTSECTIONOPERATIONS = 32;

  private static final int LAYOUT_CONTENTSECTIONSERVICES = 33;

  private static final int LAYOUT_CONTENTSERVICESTABLELAYOUT = 34;

  private static final int LAYOUT_CONTENTSTATICMAINTENANCEPAGE = 35;

  private static final int LAYOUT_CONTENTTRIPHISTORYPAGE = 36;

  private static final int LAYOUT_DEALERLOCATORINNERITEM = 37;

  private static final int LAYOUT_DEALERLOCATORITEM = 38;

  private static final int LAYOUT_DIALOGREGISTERPARKINGNOTE = 39;

  private static final int LAYOUT_EGUIDENOTICEPDF = 40;

  private static final int LAYOUT_EGUIDENOTICEURL = 41;

  private static final int LAYOUT_EQUIPMENTHEADERBIS = 42;

  private static final int LAYOUT_EQUIPMENTITEM = 43;

  private static final int LAYOUT_EQUIPMENTITEMBIS = 44;

  /**
   * The fragment_ layouts take indexes 45 to 60, sixteen consecutive values. Inserting a new
   * layout in alphabetical order would shift every later constant. Appending it as 78 keeps the
   * existing numbers unchanged, since only consistency with the table and the switch matters.
   */
  private static final int LAYOUT_FRAGMENTADDCAR = 45;

  private static final int LAYOUT_FRAGMENTDIALOGCGUUPDATE = 46;

  private static final int LAYOUT_FRAGMENTEQUIDENOTICEONE = 47;

  private static final int LAYOUT_FRAGMENTFAQ = 48;

  private static final int LAYOUT_FRAGMENTIVICHECKSTEP2 = 49;

  private static final int LAYOUT_FRAGMENTIVICHECKSTEP3 = 50;

  private static final int LAYOUT_FRAGMENTIVIDATAPRIVACY = 51;

  private static final int LAYOUT_FRAGMENTMAINTENANCE = 52;

  private static final int LAYOUT_FRAGMENTMILEAGE = 53;

  private static final int LAYOUT_FRAGMENTNOTCONNECTABLECAR = 54;

  private static final int LAYOUT_FRAGMENTOFFERS = 55;

  private static final int LAYOUT_FRAGMENTPARKINGNOTE = 56;

  private static final int LAYOUT_FRAGMENTPOSTCODE = 57;

  private static final int LAYOUT_FRAGMENTTABPROFILEINFOS = 58;

  private static final int LAYOUT_FRAGMENTZECHECKSTEP2 = 59;

  private static final int LAYOUT_FRAGMENTZECHECKSTEP3 = 60;

  private static final int LAYOUT_GENERICITEMLINE = 61;

  private static final int LAYOUT_INNERPOIMARKER = 62;

  private static final int LAYOUT_ITEMCONTENTAUTONOMY = 63;

  private static final int LAYOUT_IVIPROCESSDATAPRIVACY = 64;

  private static final int LAYOUT_KONTACTUSSWIPPERITEMLAYOUT = 65;

  private static final int LAYOUT_LAYOUTTIREPRESSURELEFTRIGHT = 66;

  private static final int LAYOUT_OFFERLAYOUT = 67;

  private static final int LAYOUT_POIMARKER = 68;

  private static final int LAYOUT_PROFILEEDITIONFIELDS2 = 69;

  private static final int LAYOUT_REMOTECHARGEEDITDIALOG = 70;

  private static final int LAYOUT_REMOVEDISCONNECT = 71;

  private static final int LAYOUT_SCHEDULECALENDARITEM = 72;

  private static final int LAYOUT_TOGGLEBUTTONLAYOUT = 73;

  private static final int LAYOUT_TOOLBARACTIVITY = 74;

  private static final int LAYOUT_TOOLBARFRAGMENTACTIVITY = 75;

  private static final int LAYOUT_TRIPHISTORYITEM = 76;

  /**
   * The highest index, 77, equals the number of layouts and the capacity passed to the
   * SparseIntArray below.
   */
  private static final int LAYOUT_UNSCHEDULECALENDARITEM = 77;

  /**
   * Maps an R.layout resource id to one of the indexes above. The initial capacity of 77 matches
   * the number of puts, so filling the table never makes it grow. SparseIntArray keeps its keys
   * sorted and finds them by binary search, so each lookup takes about seven comparisons for 77
   * keys. The table is written only in the static initializer and read only by the two
   * getDataBinder overloads.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(77);

  static {
    // This block runs once, when the class is initialized, before any method can read the table.
    // Java class initialization makes the finished table visible to every thread that later uses
    // the class. If two resource ids were equal, the later put would overwrite the earlier one and
    // leave one index unreachable. Example: R.layout.activity_autonomy maps to 1, so getDataBinder
    // for that id takes the first case.
    layoutIdToIndex.put(R.layout.activity_autonomy, LAYOUT_ACTIVITYAUTONOMY);
    layoutIdToIndex.put(R.layout.activity_car_connection_success, LAYOUT_ACTIVITYCARCONNECTIONSUCCESS);
    layoutIdToIndex.put(R.layout.activity_characteristics, LAYOUT_ACTIVITYCHARACTERISTICS);
    layoutIdToIndex.put(R.layout.activity_connectivity_check, LAYOUT_ACTIVITYCONNECTIVITYCHECK);
    layoutIdToIndex.put(R.layout.activity_delete_vehicle, LAYOUT_ACTIVITYDELETEVEHICLE);
    layoutIdToIndex.put(R.layout.activity_disconnect_vehicle, LAYOUT_ACTIVITYDISCONNECTVEHICLE);
    layoutIdToIndex.put(R.layout.activity_email_reactivation, LAYOUT_ACTIVITYEMAILREACTIVATION);
    layoutIdToIndex.put(R.layout.activity_init_pin, LAYOUT_ACTIVITYINITPIN);
    layoutIdToIndex.put(R.layout.activity_ivi_connection_success, LAYOUT_ACTIVITYIVICONNECTIONSUCCESS);
    layoutIdToIndex.put(R.layout.activity_legale_info, LAYOUT_ACTIVITYLEGALEINFO);
    layoutIdToIndex.put(R.layout.activity_offer_details, LAYOUT_ACTIVITYOFFERDETAILS);
    layoutIdToIndex.put(R.layout.activity_poi_menu, LAYOUT_ACTIVITYPOIMENU);
    layoutIdToIndex.put(R.layout.activity_profile_edition2, LAYOUT_ACTIVITYPROFILEEDITION2);
    layoutIdToIndex.put(R.layout.activity_remote, LAYOUT_ACTIVITYREMOTE);
    layoutIdToIndex.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIdToIndex.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    layoutIdToIndex.put(R.layout.activity_sign_up_channel_dialog, LAYOUT_ACTIVITYSIGNUPCHANNELDIALOG);
    layoutIdToIndex.put(R.layout.activity_static_maintenance, LAYOUT_ACTIVITYSTATICMAINTENANCE);
    layoutIdToIndex.put(R.layout.advice_card_layout, LAYOUT_ADVICECARDLAYOUT);
    layoutIdToIndex.put(R.layout.ara_car_hvac, LAYOUT_ARACARHVAC);
    layoutIdToIndex.put(R.layout.ara_car_status_item, LAYOUT_ARACARSTATUSITEM);
    layoutIdToIndex.put(R.layout.ara_car_status_item_bis, LAYOUT_ARACARSTATUSITEMBIS);
    layoutIdToIndex.put(R.layout.ara_car_status_item_lottie, LAYOUT_ARACARSTATUSITEMLOTTIE);
    layoutIdToIndex.put(R.layout.ara_fragment_myze_car_header, LAYOUT_ARAFRAGMENTMYZECARHEADER);
    layoutIdToIndex.put(R.layout.ara_fragment_tab_car_status, LAYOUT_ARAFRAGMENTTABCARSTATUS);
    layoutIdToIndex.put(R.layout.button_section_static_maintenance, LAYOUT_BUTTONSECTIONSTATICMAINTENANCE);
    layoutIdToIndex.put(R.layout.characteristics_info_row, LAYOUT_CHARACTERISTICSINFOROW);
    layoutIdToIndex.put(R.layout.contact_layout, LAYOUT_CONTACTLAYOUT);
    layoutIdToIndex.put(R.layout.content_autonomy_page, LAYOUT_CONTENTAUTONOMYPAGE);
    layoutIdToIndex.put(R.layout.content_kontact_us_page, LAYOUT_CONTENTKONTACTUSPAGE);
    layoutIdToIndex.put(R.layout.content_section_fluids, LAYOUT_CONTENTSECTIONFLUIDS);
    layoutIdToIndex.put(R.layout.content_section_operations, LAYOUT_CONTENTSECTIONOPERATIONS);
    layoutIdToIndex.put(R.layout.content_section_services, LAYOUT_CONTENTSECTIONSERVICES);
    layoutIdToIndex.put(R.layout.content_services_table_layout, LAYOUT_CONTENTSERVICESTABLELAYOUT);
    layoutIdToIndex.put(R.layout.content_static_maintenance_page, LAYOUT_CONTENTSTATICMAINTENANCEPAGE);
    layoutIdToIndex.put(R.layout.content_trip_history_page, LAYOUT_CONTENTTRIPHISTORYPAGE);
    layoutIdToIndex.put(R.layout.dealer_locator_inner_item, LAYOUT_DEALERLOCATORINNERITEM);
    layoutIdToIndex.put(R.layout.dealer_locator_item, LAYOUT_DEALERLOCATORITEM);
    layoutIdToIndex.put(R.layout.dialog_register_parking_note, LAYOUT_DIALOGREGISTERPARKINGNOTE);
    layoutIdToIndex.put(R.layout.eguide_notice_pdf, LAYOUT_EGUIDENOTICEPDF);
    layoutIdToIndex.put(R.layout.eguide_notice_url, LAYOUT_EGUIDENOTICEURL);
    layoutIdToIndex.put(R.layout.equipment_header_bis, LAYOUT_EQUIPMENTHEADERBIS);
    layoutIdToIndex.put(R.layout.equipment_item, LAYOUT_EQUIPMENTITEM);
    layoutIdToIndex.put(R.layout.equipment_item_bis, LAYOUT_EQUIPMENTITEMBIS);
    layoutIdToIndex.put(R.layout.fragment_add_car, LAYOUT_FRAGMENTADDCAR);
    layoutIdToIndex.put(R.layout.fragment_dialog_cgu_update, LAYOUT_FRAGMENTDIALOGCGUUPDATE);
    layoutIdToIndex.put(R.layout.fragment_equide_notice_one, LAYOUT_FRAGMENTEQUIDENOTICEONE);
    layoutIdToIndex.put(R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    layoutIdToIndex.put(R.layout.fragment_ivi_check_step2, LAYOUT_FRAGMENTIVICHECKSTEP2);
    layoutIdToIndex.put(R.layout.fragment_ivi_check_step3, LAYOUT_FRAGMENTIVICHECKSTEP3);
    layoutIdToIndex.put(R.layout.fragment_ivi_data_privacy, LAYOUT_FRAGMENTIVIDATAPRIVACY);
    layoutIdToIndex.put(R.layout.fragment_maintenance, LAYOUT_FRAGMENTMAINTENANCE);
    layoutIdToIndex.put(R.layout.fragment_mileage, LAYOUT_FRAGMENTMILEAGE);
    layoutIdToIndex.put(R.layout.fragment_not_connectable_car, LAYOUT_FRAGMENTNOTCONNECTABLECAR);
    layoutIdToIndex.put(R.layout.fragment_offers, LAYOUT_FRAGMENTOFFERS);
    layoutIdToIndex.put(R.layout.fragment_parking_note, LAYOUT_FRAGMENTPARKINGNOTE);
    layoutIdToIndex.put(R.layout.fragment_postcode, LAYOUT_FRAGMENTPOSTCODE);
    layoutIdToIndex.put(R.layout.fragment_tab_profile_infos, LAYOUT_FRAGMENTTABPROFILEINFOS);
    layoutIdToIndex.put(R.layout.fragment_ze_check_step2, LAYOUT_FRAGMENTZECHECKSTEP2);
    layoutIdToIndex.put(R.layout.fragment_ze_check_step3, LAYOUT_FRAGMENTZECHECKSTEP3);
    layoutIdToIndex.put(R.layout.generic_item_line, LAYOUT_GENERICITEMLINE);
    layoutIdToIndex.put(R.layout.inner_poi_marker, LAYOUT_INNERPOIMARKER);
    layoutIdToIndex.put(R.layout.item_content_autonomy, LAYOUT_ITEMCONTENTAUTONOMY);
    layoutIdToIndex.put(R.layout.ivi_process_data_privacy, LAYOUT_IVIPROCESSDATAPRIVACY);
    layoutIdToIndex.put(R.layout.kontact_us_swipper_item_layout, LAYOUT_KONTACTUSSWIPPERITEMLAYOUT);
    layoutIdToIndex.put(R.layout.layout_tire_pressure_left_right, LAYOUT_LAYOUTTIREPRESSURELEFTRIGHT);
    layoutIdToIndex.put(R.layout.offer_layout, LAYOUT_OFFERLAYOUT);
    layoutIdToIndex.put(R.layout.poi_marker, LAYOUT_POIMARKER);
    layoutIdToIndex.put(R.layout.profile_edition_fields2, LAYOUT_PROFILEEDITIONFIELDS2);
    layoutIdToIndex.put(R.layout.remote_charge_edit_dialog, LAYOUT_REMOTECHARGEEDITDIALOG);
    layoutIdToIndex.put(R.layout.remove_disconnect, LAYOUT_REMOVEDISCONNECT);
    layoutIdToIndex.put(R.layout.schedule_calendar_item, LAYOUT_SCHEDULECALENDARITEM);
    layoutIdToIndex.put(R.layout.toggle_button_layout, LAYOUT_TOGGLEBUTTONLAYOUT);
    layoutIdToIndex.put(R.layout.toolbar_activity, LAYOUT_TOOLBARACTIVITY);
    layoutIdToIndex.put(R.layout.toolbar_fragment_activity, LAYOUT_TOOLBARFRAGMENTACTIVITY);
    layoutIdToIndex.put(R.layout.trip_history_item, LAYOUT_TRIPHISTORYITEM);
    // This is the last put. The 77 puts match the 77 constants and the 77 switch cases below, one
    // per layout.
    layoutIdToIndex.put(R.layout.unschedule_calendar_item, LAYOUT_UNSCHEDULECALENDARITEM);
  }

  /**
   * Builds the binding for a single root view: the layout id picks the case, then the view's tag
   * must equal that layout's expected string. Null comes back for an id not in the table. A mapped
   * id whose view has no tag throws RuntimeException, and a mapped id with any other tag throws
   * IllegalArgumentException. Otherwise a new binding is constructed from component and view; each
   * successful call creates a new object and nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids read back as 0 from the table, and the next test turns that into a null
    // result. Example: an id outside the 77 gives 0, and the method returns null without touching
    // the view, so a null view or a missing tag raises nothing in that case.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Only values 1 to 77 can come out of the table for a known id, so this test separates handled
    // layouts from all others.
    if(localizedLayoutId > 0) {
      // The tag is read only for handled layouts; a null view at this point would throw a
      // NullPointerException from getTag.
      final Object tag = view.getTag();
      // A missing tag is rejected before the switch with a plain RuntimeException. A wrong tag
      // gets an IllegalArgumentException instead, so the two failures can be told apart by
      // exception type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one string literal, return the binding
      // on a match, throw otherwise. No case falls through, because each one returns or throws
      // inside its braces. An index with no case would drop out of the switch and reach the final
      // return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTONOMY: {
          // The literal is the receiver of equals, so any tag object can be compared without a
          // cast. A non-String tag never equals the String, even if its toString gives the same
          // text. The match is exact and case-sensitive: layout/activity_autonomy_1 or
          // layout/Activity_autonomy_0 both fail.
          if ("layout/activity_autonomy_0".equals(tag)) {
            return new ActivityAutonomyBinding(component, view);
          }
          // The message appends the received tag by string concatenation, which calls its
          // toString, so the error shows what the view actually carried. The layout name in the
          // message is a literal and has to be updated by hand if the case is renamed.
          throw new IllegalArgumentException("The tag for activity_autonomy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARCONNECTIONSUCCESS: {
          if ("layout/activity_car_connection_success_0".equals(tag)) {
            return new ActivityCarConnectionSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_connection_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARACTERISTICS: {
          if ("layout/activity_characteristics_0".equals(tag)) {
            return new ActivityCharacteristicsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_characteristics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTIVITYCHECK: {
          if ("layout/activity_connectivity_check_0".equals(tag)) {
            return new ActivityConnectivityCheckBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connectivity_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEVEHICLE: {
          if ("layout/activity_delete_vehicle_0".equals(tag)) {
            return new ActivityDeleteVehicleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISCONNECTVEHICLE: {
          if ("layout/activity_disconnect_vehicle_0".equals(tag)) {
            return new ActivityDisconnectVehicleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_disconnect_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILREACTIVATION: {
          if ("layout/activity_email_reactivation_0".equals(tag)) {
            return new ActivityEmailReactivationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_reactivation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINITPIN: {
          if ("layout/activity_init_pin_0".equals(tag)) {
            return new ActivityInitPinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_init_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIVICONNECTIONSUCCESS: {
          if ("layout/activity_ivi_connection_success_0".equals(tag)) {
            return new ActivityIviConnectionSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ivi_connection_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEGALEINFO: {
          if ("layout/activity_legale_info_0".equals(tag)) {
            return new ActivityLegaleInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_legale_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFERDETAILS: {
          if ("layout/activity_offer_details_0".equals(tag)) {
            return new ActivityOfferDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOIMENU: {
          if ("layout/activity_poi_menu_0".equals(tag)) {
            return new ActivityPoiMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi_menu is invalid. Received: " + tag);
        }
        // Worked case: R.layout.activity_profile_edition2 gives index 13. This case expects
        // exactly layout/activity_profile_edition2_0 and returns an
        // ActivityProfileEdition2Binding; any other tag on that view ends in the exception below.
        case  LAYOUT_ACTIVITYPROFILEEDITION2: {
          if ("layout/activity_profile_edition2_0".equals(tag)) {
            return new ActivityProfileEdition2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_edition2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOTE: {
          if ("layout/activity_remote_0".equals(tag)) {
            return new ActivityRemoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new ActivitySignUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUPCHANNELDIALOG: {
          if ("layout/activity_sign_up_channel_dialog_0".equals(tag)) {
            return new ActivitySignUpChannelDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up_channel_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATICMAINTENANCE: {
          if ("layout/activity_static_maintenance_0".equals(tag)) {
            return new ActivityStaticMaintenanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_static_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_ADVICECARDLAYOUT: {
          if ("layout/advice_card_layout_0".equals(tag)) {
            return new AdviceCardLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for advice_card_layout is invalid. Received: " + tag);
        }
        // The ara_ layouts are handled like all the others; their index range of 20 to 25 only
        // reflects where their names fall alphabetically.
        case  LAYOUT_ARACARHVAC: {
          if ("layout/ara_car_hvac_0".equals(tag)) {
            return new AraCarHvacBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ara_car_hvac is invalid. Received: " + tag);
        }
        case  LAYOUT_ARACARSTATUSITEM: {
          if ("layout/ara_car_status_item_0".equals(tag)) {
            return new AraCarStatusItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ara_car_status_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ARACARSTATUSITEMBIS: {
          if ("layout/ara_car_status_item_bis_0".equals(tag)) {
            return new AraCarStatusItemBisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ara_car_status_item_bis is invalid. Received: " + tag);
        }
        case  LAYOUT_ARACARSTATUSITEMLOTTIE: {
          if ("layout/ara_car_status_item_lottie_0".equals(tag)) {
            return new AraCarStatusItemLottieBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ara_car_status_item_lottie is invalid. Received: " + tag);
        }
        case  LAYOUT_ARAFRAGMENTMYZECARHEADER: {
          if ("layout/ara_fragment_myze_car_header_0".equals(tag)) {
            return new AraFragmentMyzeCarHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ara_fragment_myze_car_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ARAFRAGMENTTABCARSTATUS: {
          if ("layout/ara_fragment_tab_car_status_0".equals(tag)) {
            return new AraFragmentTabCarStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ara_fragment_tab_car_status is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONSECTIONSTATICMAINTENANCE: {
          if ("layout/button_section_static_maintenance_0".equals(tag)) {
            return new ButtonSectionStaticMaintenanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for button_section_static_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARACTERISTICSINFOROW: {
          if ("layout/characteristics_info_row_0".equals(tag)) {
            return new CharacteristicsInfoRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for characteristics_info_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTLAYOUT: {
          if ("layout/contact_layout_0".equals(tag)) {
            return new ContactLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTAUTONOMYPAGE: {
          if ("layout/content_autonomy_page_0".equals(tag)) {
            return new ContentAutonomyPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_autonomy_page is invalid. Received: " + tag);
        }
        // The spelling kontact appears the same way in the table key, the constant, the tag
        // literal and the message. Because the comparison is exact, all of these must stay matched
        // to the tag the view carries.
        case  LAYOUT_CONTENTKONTACTUSPAGE: {
          if ("layout/content_kontact_us_page_0".equals(tag)) {
            return new ContentKontactUsPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_kontact_us_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSECTIONFLUIDS: {
          if ("layout/content_section_fluids_0".equals(tag)) {
            return new ContentSectionFluidsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_section_fluids is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSECTIONOPERATIONS: {
          if ("layout/content_section_operations_0".equals(tag)) {
            return new ContentSectionOperationsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_section_operations is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSECTIONSERVICES: {
          if ("layout/content_section_services_0".equals(tag)) {
            return new ContentSectionServicesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_section_services is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSERVICESTABLELAYOUT: {
          if ("layout/content_services_table_layout_0".equals(tag)) {
            return new ContentServicesTableLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_services_table_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSTATICMAINTENANCEPAGE: {
          if ("layout/content_static_maintenance_page_0".equals(tag)) {
            return new ContentStaticMaintenancePageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_static_maintenance_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTTRIPHISTORYPAGE: {
          if ("layout/content_trip_history_page_0".equals(tag)) {
            return new ContentTripHistoryPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_trip_history_page is invalid. Received: " + tag);
        }
        case  LAYOUT_DEALERLOCATORINNERITEM: {
          if ("layout/dealer_locator_inner_item_0".equals(tag)) {
            return new DealerLocatorInnerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dealer_locator_inner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEALERLOCATORITEM: {
          if ("layout/dealer_locator_item_0".equals(tag)) {
            return new DealerLocatorItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dealer_locator_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREGISTERPARKINGNOTE: {
          if ("layout/dialog_register_parking_note_0".equals(tag)) {
            return new DialogRegisterParkingNoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_register_parking_note is invalid. Received: " + tag);
        }
        case  LAYOUT_EGUIDENOTICEPDF: {
          if ("layout/eguide_notice_pdf_0".equals(tag)) {
            return new EguideNoticePdfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for eguide_notice_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_EGUIDENOTICEURL: {
          if ("layout/eguide_notice_url_0".equals(tag)) {
            return new EguideNoticeUrlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for eguide_notice_url is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUIPMENTHEADERBIS: {
          if ("layout/equipment_header_bis_0".equals(tag)) {
            return new EquipmentHeaderBisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_header_bis is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUIPMENTITEM: {
          if ("layout/equipment_item_0".equals(tag)) {
            return new EquipmentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUIPMENTITEMBIS: {
          if ("layout/equipment_item_bis_0".equals(tag)) {
            return new EquipmentItemBisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_item_bis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCAR: {
          if ("layout/fragment_add_car_0".equals(tag)) {
            return new FragmentAddCarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_car is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCGUUPDATE: {
          if ("layout/fragment_dialog_cgu_update_0".equals(tag)) {
            return new FragmentDialogCguUpdateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_cgu_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEQUIDENOTICEONE: {
          if ("layout/fragment_equide_notice_one_0".equals(tag)) {
            return new FragmentEquideNoticeOneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_equide_notice_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQ: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIVICHECKSTEP2: {
          if ("layout/fragment_ivi_check_step2_0".equals(tag)) {
            return new FragmentIviCheckStep2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ivi_check_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIVICHECKSTEP3: {
          if ("layout/fragment_ivi_check_step3_0".equals(tag)) {
            return new FragmentIviCheckStep3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ivi_check_step3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIVIDATAPRIVACY: {
          if ("layout/fragment_ivi_data_privacy_0".equals(tag)) {
            return new FragmentIviDataPrivacyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ivi_data_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTENANCE: {
          if ("layout/fragment_maintenance_0".equals(tag)) {
            return new FragmentMaintenanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMILEAGE: {
          if ("layout/fragment_mileage_0".equals(tag)) {
            return new FragmentMileageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mileage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTCONNECTABLECAR: {
          if ("layout/fragment_not_connectable_car_0".equals(tag)) {
            return new FragmentNotConnectableCarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_not_connectable_car is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFERS: {
          if ("layout/fragment_offers_0".equals(tag)) {
            return new FragmentOffersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARKINGNOTE: {
          if ("layout/fragment_parking_note_0".equals(tag)) {
            return new FragmentParkingNoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parking_note is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTCODE: {
          if ("layout/fragment_postcode_0".equals(tag)) {
            return new FragmentPostcodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_postcode is invalid. Received: " + tag);
        }
        // Worked case: fragment_tab_profile_infos is index 58. A view tagged
        // layout/fragment_tab_profile_infos_0 yields a FragmentTabProfileInfosBinding, while a tag
        // without the _0 suffix throws.
        case  LAYOUT_FRAGMENTTABPROFILEINFOS: {
          if ("layout/fragment_tab_profile_infos_0".equals(tag)) {
            return new FragmentTabProfileInfosBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_profile_infos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZECHECKSTEP2: {
          if ("layout/fragment_ze_check_step2_0".equals(tag)) {
            return new FragmentZeCheckStep2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ze_check_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZECHECKSTEP3: {
          if ("layout/fragment_ze_check_step3_0".equals(tag)) {
            return new FragmentZeCheckStep3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ze_check_step3 is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICITEMLINE: {
          if ("layout/generic_item_line_0".equals(tag)) {
            return new GenericItemLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_item_line is invalid. Received: " + tag);
        }
        case  LAYOUT_INNERPOIMARKER: {
          if ("layout/inner_poi_marker_0".equals(tag)) {
            return new InnerPoiMarkerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inner_poi_marker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTENTAUTONOMY: {
          if ("layout/item_content_autonomy_0".equals(tag)) {
            return new ItemContentAutonomyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_content_autonomy is invalid. Received: " + tag);
        }
        case  LAYOUT_IVIPROCESSDATAPRIVACY: {
          if ("layout/ivi_process_data_privacy_0".equals(tag)) {
            return new IviProcessDataPrivacyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ivi_process_data_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_KONTACTUSSWIPPERITEMLAYOUT: {
          if ("layout/kontact_us_swipper_item_layout_0".equals(tag)) {
            return new KontactUsSwipperItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for kontact_us_swipper_item_layout is invalid. Received: " + tag);
        }
        // This layout name itself begins with layout_, so its expected tag reads
        // layout/layout_tire_pressure_left_right_0. The layout/ prefix sits in front of the name
        // in every case's literal and is not part of the name.
        case  LAYOUT_LAYOUTTIREPRESSURELEFTRIGHT: {
          if ("layout/layout_tire_pressure_left_right_0".equals(tag)) {
            return new LayoutTirePressureLeftRightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tire_pressure_left_right is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERLAYOUT: {
          if ("layout/offer_layout_0".equals(tag)) {
            return new OfferLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POIMARKER: {
          if ("layout/poi_marker_0".equals(tag)) {
            return new PoiMarkerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for poi_marker is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEEDITIONFIELDS2: {
          if ("layout/profile_edition_fields2_0".equals(tag)) {
            return new ProfileEditionFields2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_edition_fields2 is invalid. Received: " + tag);
        }
        case  LAYOUT_REMOTECHARGEEDITDIALOG: {
          if ("layout/remote_charge_edit_dialog_0".equals(tag)) {
            return new RemoteChargeEditDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_charge_edit_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_REMOVEDISCONNECT: {
          if ("layout/remove_disconnect_0".equals(tag)) {
            return new RemoveDisconnectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for remove_disconnect is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULECALENDARITEM: {
          if ("layout/schedule_calendar_item_0".equals(tag)) {
            return new ScheduleCalendarItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_calendar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOGGLEBUTTONLAYOUT: {
          if ("layout/toggle_button_layout_0".equals(tag)) {
            return new ToggleButtonLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toggle_button_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARACTIVITY: {
          if ("layout/toolbar_activity_0".equals(tag)) {
            return new ToolbarActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARFRAGMENTACTIVITY: {
          if ("layout/toolbar_fragment_activity_0".equals(tag)) {
            return new ToolbarFragmentActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_fragment_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIPHISTORYITEM: {
          if ("layout/trip_history_item_0".equals(tag)) {
            return new TripHistoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for trip_history_item is invalid. Received: " + tag);
        }
        // This is the last case, index 77; together with case 1 it bounds the range that the
        // earlier greater-than-zero test lets through.
        case  LAYOUT_UNSCHEDULECALENDARITEM: {
          if ("layout/unschedule_calendar_item_0".equals(tag)) {
            return new UnscheduleCalendarItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unschedule_calendar_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the table, because all indexes from 1 to 77 have a case and
    // each of those cases returns or throws. The null result tells the caller that this mapper has
    // no binding for the id.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. Only the first view's tag is checked,
   * and the switch has no cases, so the result is always null or an exception. It returns null for
   * a null or empty array or an unknown id. It throws RuntimeException when the id is mapped and
   * views[0] has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the length first keeps views[0] below from throwing ArrayIndexOutOfBoundsException
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same table lookup as the single-view overload, so the same 77 ids reach the tag
    // check.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; tags on later views are never examined, and a null
      // first element would throw from getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, every index falls straight through to the return below once the tag
      // check has passed.
      switch(localizedLayoutId) {
      }
    }
    // Example: for R.layout.fragment_faq with a tagged first view, the index is 48. The tag passes
    // the null check, the empty switch matches nothing, and null is returned.
    return null;
  }

  /**
   * Returns the mappers this one lists as its dependencies, as a new mutable list on every call. A
   * caller that changes the returned list does not affect what later calls return.
   */
  @Override
  public List<DataBinderMapper> getDependencies() {
    // The capacity of 13 equals the number of adds below, so the list never grows while it is
    // filled.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // Mappers are added in a fixed order, BinderMapperOne through BinderMapperThirteen. A new
    // instance of each is created on every call, so two returned lists never share elements.
    result.add(new BinderMapperOne());
    result.add(new BinderMapperTwo());
    result.add(new BinderMapperThree());
    result.add(new BinderMapperFour());
    result.add(new BinderMapperFive());
    result.add(new BinderMapperSix());
    result.add(new BinderMapperSeven());
    result.add(new BinderMapperEight());
    result.add(new BinderMapperNine());
    result.add(new BinderMapperTen());
    result.add(new BinderMapperEleven());
    result.add(new BinderMapperTwelve());
    result.add(new BinderMapperThirteen());
    // The list is returned as built, with exactly 13 elements and no null entries.
    return result;
  }
}
