/*
 * Hosts every holiday screen in one container, switched from a navigation drawer, a two-tab strip
 * and EventBus events, while keeping the toolbar title, the drawer menu titles and the language
 * choice in step. Drawer choices first set fragmentIndex, then reloadHomeFragment,
 * loadYearFragment or addFragment post a fragment replace and a drawer close, each 150 ms later on
 * the main thread. Toggling the language writes HolidaySettings, works out the title again from
 * fragmentIndex, retitles the menu and posts OnLanguageChanged. A full-screen ad manager decides
 * whether the Ramjan item opens RamjanHomeActivity at once or after the ad closes, and a single
 * adaptive banner loads after the first layout pass. The back key either needs a second press to
 * exit or shows a rating dialog, depending on the stored rated flag.
 */
package com.drarobex.bdpublicholiday.ui.navigation.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.HolidayApplication;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.admanager.AdManager;
import com.drarobex.bdpublicholiday.admanager.AdManagerImpl;
import com.drarobex.bdpublicholiday.event.OnCalenderMenuClick;
import com.drarobex.bdpublicholiday.event.OnExitClicked;
import com.drarobex.bdpublicholiday.event.OnLanguageChanged;
import com.drarobex.bdpublicholiday.event.OnListMenuClick;
import com.drarobex.bdpublicholiday.event.OnOpenDrawer;
import com.drarobex.bdpublicholiday.event.OnRateNowClick;
import com.drarobex.bdpublicholiday.event.OnShowHolidayList;
import com.drarobex.bdpublicholiday.event.OnYearChangeClicked;
import com.drarobex.bdpublicholiday.event.ShowInterstitialAd;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.about.view.AboutFragment;
import com.drarobex.bdpublicholiday.ui.dialog.view.RatingDialogFragment;
import com.drarobex.bdpublicholiday.ui.home.view.HomeFragment;
import com.drarobex.bdpublicholiday.ui.location.view.YearFragment;
import com.drarobex.bdpublicholiday.ui.ramjan_home.RamjanHomeActivity;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationActivity extends AppCompatActivity implements View.OnClickListener {

  Toolbar toolbar;
  RelativeLayout menuLeft;
  View menuLeftSelector;
  RelativeLayout menuRight;
  View menuRightSelector;
  TextView tvTitle;
  FloatingActionButton floatingActionButton;
  TextView floatingBtnTextLabel;
  FrameLayout adContainerView;
  AdManager adManager;
  /**
   * Holds the language in use: addTabListener seeds it from HolidaySettings, the FAB and the
   * drawer language item flip it, and setAboutShowing and setChangeYearShowing read it to pick a
   * title.
   */
  boolean isEnglish = true;
  String currentFragment = "";
  String toolbarTitle = "";
  /**
   * Set when the Ramjan item starts a full-screen ad, so onAdClosed knows to go on to
   * RamjanHomeActivity; navigateToRamajan clears it again.
   */
  boolean isRamjanClicked = false;
  private DrawerLayout mDrawer;
  private ActionBarDrawerToggle drawerToggle;
  private NavigationView nvDrawer;
  private PublisherAdView adView;
  /**
   * 0 to 4 name the holiday lists (public, primary, high, bank, optional) and 5 the year screen;
   * getCurrentTitleEnglish and getCurrentTitleBangla map 0 to 4 to list titles and any other value
   * to the app name.
   */
  private int fragmentIndex = 0;
  /**
   * Armed by the first back press on the rated path and cleared by a runnable 3000 ms later, so
   * only a second press inside that window exits.
   */
  boolean doubleBackToExitPressedOnce = false;
  /**
   * The global layout listener fires on every layout pass; this flag makes the banner load only on
   * the first one.
   */
  private boolean initialLayoutComplete = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_navigation);
    toolbar = findViewById(R.id.toolbar);
    menuLeft = findViewById(R.id.menuLeft);
    menuLeftSelector = findViewById(R.id.menuLeftSelector);
    menuRight = findViewById(R.id.menuRight);
    menuRightSelector = findViewById(R.id.menuRightSelector);
    tvTitle = findViewById(R.id.tvTitle);
    floatingActionButton = findViewById(R.id.floatingBtn);
    floatingBtnTextLabel = findViewById(R.id.floatingBtnTextLabel);

    // Set a Toolbar to replace the ActionBar.
    setSupportActionBar(toolbar);
    // Registration comes before any event can be posted from here; onDestroy unregisters, so the
    // bus never keeps this activity after it is destroyed.
    EventBus.getDefault().register(this);

    if (HolidaySettings.getInstance().isEnglish()) {
      toolbarTitle = getString(R.string.app_name);
    } else {
      toolbarTitle = getString(R.string.app_name_bng);
    }

    // Find our drawer view
    mDrawer = findViewById(R.id.drawer_layout);
    nvDrawer = findViewById(R.id.nvView);
    // Setup drawer view
    setupDrawerContent(nvDrawer);
    // Setup toggle to display hamburger icon with nice animation
    drawerToggle = setupDrawerToggle();
    // Tie DrawerLayout events to the ActionBarToggle
    mDrawer.addDrawerListener(drawerToggle);

    // The home fragment is not attached yet when this returns: the replace runs from a Handler 150
    // ms later.
    reloadHomeFragment(Constants.HOLIDAY_PUBLIC);
    addTabListener();
    // Needs nvDrawer, which is found above, so this call cannot move before the drawer lookups.
    changeMenuItemLanguage(HolidaySettings.getInstance().isEnglish());

    // A null tint list draws the menu icons in their own colours instead of tinting them with the
    // item text colour.
    nvDrawer.setItemIconTintList(null);

    initAdmob();
  }

  private void initAdmob() {
    // The manager loads the next full-screen ad by itself; the callback below reacts when an ad is
    // dismissed.
    adManager = new AdManagerImpl.Builder()
        .enableFullScreenAd()
        .setAutoLoadingFullScreen(true)
        .setFullScreenAdCallback(new AdManager.FullScreenAdCallback() {
          @Override
          public void onAdClosed() {
            // Recording that an ad was shown makes canShowAdNow and the showInterstitialAd check
            // return false from then on, so later Ramjan taps navigate at once.
            HolidaySettings.getInstance().setInterstitialAdShowed(true);
            // Only an ad started from the Ramjan drawer item leads on to navigation; an ad shown
            // after a ShowInterstitialAd event just closes.
            if (isRamjanClicked) {
              closeDrawer();
              navigateToRamajan();
            }
          }

          @Override
          public void onError() {

          }
        })
        .build(this);
    adManager.init();

    // The container's width is only known after layout, which is why the banner size is worked out
    // inside a global layout listener.
    adContainerView = findViewById(R.id.ad_view_container);
    adContainerView
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                if (!initialLayoutComplete) {
                  initialLayoutComplete = true;
                  loadBanner(getAdSize());
                }
              }
            });
  }

  private AdSize getAdSize() {
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float density = outMetrics.density;

    // Width in pixels of the container; it reads 0 if the view has not been measured yet.
    float adWidthPixels = adContainerView.getWidth();

    // If the ad hasn't been laid out, default to the full screen width.
    if (adWidthPixels == 0) {
      adWidthPixels = outMetrics.widthPixels;
    }

    // Converts pixels to density-independent pixels; for example 1080 px at density 3.0 gives an
    // ad width of 360.
    int adWidth = (int) (adWidthPixels / density);
    // Asks the ads library for an anchored adaptive size whose height suits that width in the
    // current orientation.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
  }

  private void loadBanner(AdSize adSize) {
    adView = new PublisherAdView(this);
    adView.setAdUnitId(getBannerUnitId());
    adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));

    // Clearing the container first keeps exactly one banner view in it.
    adContainerView.removeAllViews();
    adContainerView.addView(adView);
    adView.setAdSizes(adSize);
    // Requests from the listed device IDs are served as test ads by the ads library, while other
    // devices get live ads for the unit from getBannerUnitId.
    PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
        .addTestDevice("B9B7E72751FB106ED5A35D20EF745EA4")
        .addTestDevice("FB64D66498B55E293213CB5CDC8AEB4A")
        .addTestDevice("522DC7D3D43781EABF0007CA1FD585D6")
        .addTestDevice("DFD9F777BD2CD7970AF9E0DA00368401")
        .addTestDevice("D253511CB0365A2900DC9B9A5E7F47EE")
        .build();
    adView.loadAd(adRequest);
  }

  private String getBannerUnitId() {
    return getString(R.string.banner_real);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home/up action should open the drawer.
    switch (item.getItemId()) {
      // The home button opens the drawer here directly, before the drawer toggle gets a chance to
      // handle the item.
      case android.R.id.home:
        mDrawer.openDrawer(GravityCompat.START);
        return true;
    }

    if (drawerToggle.onOptionsItemSelected(item)) {
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Called after restore so the hamburger indicator matches whether the drawer is open or
    // closed.
    drawerToggle.syncState();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (adView != null) {
      // Resumes banner refresh paused by the system; adView stays null until the first layout pass
      // has loaded a banner.
      adView.resume();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Lets the toggle adjust its indicator to the new configuration.
    drawerToggle.onConfigurationChanged(newConfig);
  }


  private void setupDrawerContent(NavigationView navigationView) {
    navigationView.setNavigationItemSelectedListener(
        new NavigationView.OnNavigationItemSelectedListener() {
          @Override
          public boolean onNavigationItemSelected(MenuItem item) {
            // Returning false for these action items leaves them unchecked, so the highlight stays
            // on the screen that is actually showing.
            if (item.getItemId() == R.id.na_rate_now) {
              openPlayStore();
              return false;
            }
            if (item.getItemId() == R.id.nav_more_free) {
              openMoreApps();
              return false;
            }
            if (item.getItemId() == R.id.nav_ramjan_schedule) {
              // When an ad can be shown, navigation waits for onAdClosed; otherwise the drawer
              // closes and RamjanHomeActivity opens right away.
              if (canShowAdNow()) {
                isRamjanClicked = true;
                showFullScreenAd();
              } else {
                closeDrawer();
                navigateToRamajan();
              }
              return false;
            }
            if (item.getItemId() == R.id.nav_change_language) {
              changeLanguage();
              return false;
            }

            // Returning true lets the NavigationView mark the chosen screen item as checked.
            selectDrawerItem(item);
            return true;
          }
        });
    // Matches the home fragment that onCreate loads with HOLIDAY_PUBLIC.
    navigationView.getMenu().getItem(0).setChecked(true);

    // The Ramjan entry depends on the application-wide switch; changeMenuItemLanguage also skips
    // it when that switch is off.
    if (!HolidayApplication.getInstance().isRamjanEnable()) {
      navigationView.getMenu().findItem(R.id.nav_ramjan_schedule).setVisible(false);
    } else {
      navigationView.getMenu().findItem(R.id.nav_ramjan_schedule).setVisible(false).setVisible(true);
    }
  }

  public void openMoreApps() {
    // The market scheme needs a store app installed; without one ActivityNotFoundException is
    // thrown and the web search URL opens instead.
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SampleApps")));
    } catch (ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/search?q=pub%3ASampleApps&c=apps&hl=en")));
    }
  }


  public void openPlayStore() {
    try {
      // Opens this app's own store page, built from getPackageName, falling back to the web page
      // when no app handles the market scheme.
      startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    } catch (ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }
  }


  /**
   * Each holiday case sets fragmentIndex before reloading, so a later language toggle still finds
   * the right title; the title is also set here at once, since reloadHomeFragment does not touch
   * tvTitle.
   */
  public void selectDrawerItem(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case R.id.nav_public_holiday:
        fragmentIndex = 0;
        reloadHomeFragment(Constants.HOLIDAY_PUBLIC);
        if (HolidaySettings.getInstance().isEnglish()) {
          toolbarTitle = getString(R.string.item_public_holiday);
          tvTitle.setText(toolbarTitle);
        } else {
          toolbarTitle = getString(R.string.item_public_holiday_bng);
          tvTitle.setText(toolbarTitle);
        }
        break;
      case R.id.nav_primary:
        fragmentIndex = 1;
        reloadHomeFragment(Constants.HOLIDAY_PRIMARY);
        if (HolidaySettings.getInstance().isEnglish()) {
          toolbarTitle = getString(R.string.item_primary_school_holiday);
          tvTitle.setText(toolbarTitle);
        } else {
          toolbarTitle = getString(R.string.item_primary_school_holiday_bng);
          tvTitle.setText(toolbarTitle);
        }
        break;
      case R.id.nav_high:
        fragmentIndex = 2;
        reloadHomeFragment(Constants.HOLIDAY_SECONDARY);
        if (HolidaySettings.getInstance().isEnglish()) {
          toolbarTitle = getString(R.string.item_high_clg_holiday);
          tvTitle.setText(toolbarTitle);
        } else {
          toolbarTitle = getString(R.string.item_high_clg_holiday_bng);
          tvTitle.setText(toolbarTitle);
        }
        break;
      case R.id.nav_bank:
        fragmentIndex = 3;
        reloadHomeFragment(Constants.HOLIDAY_BANK);
        if (HolidaySettings.getInstance().isEnglish()) {
          toolbarTitle = getString(R.string.item_bank_holiday);
          tvTitle.setText(toolbarTitle);
        } else {
          toolbarTitle = getString(R.string.item_bank_holiday_bng);
          tvTitle.setText(toolbarTitle);
        }
        break;
      case R.id.nav_optional:
        fragmentIndex = 4;
        reloadHomeFragment(Constants.HOLIDAY_OPTIONAL);
        if (HolidaySettings.getInstance().isEnglish()) {
          toolbarTitle = getString(R.string.item_optional_holiday);
          tvTitle.setText(toolbarTitle);
        } else {
          toolbarTitle = getString(R.string.item_optional_holiday_bng);
          tvTitle.setText(toolbarTitle);
        }
        break;
      case R.id.na_rate_now:
        openPlayStore();
        break;
      case R.id.nav_about_dev:
        // Sets the About title and hides the tab strip and FAB before the delayed replace puts
        // AboutFragment in the container.
        setAboutShowing(true);
        addFragment(AboutFragment.class);
        break;
      case R.id.nav_change_year:
        // Index 5 falls into the default branch of the title lookups, so a language change on this
        // screen shows the app name.
        fragmentIndex = 5;
        loadYearFragment();
        break;
    }
  }


  private void navigateToRamajan() {
    isRamjanClicked = false;
    // Clearing the flag first means a later ad close does not open this screen a second time.
    startActivity(new Intent(NavigationActivity.this, RamjanHomeActivity.class));
  }

  private ActionBarDrawerToggle setupDrawerToggle() {
    return new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.drawer_open,
        R.string.drawer_close);
  }

  /**
   * Builds the fragment by reflection, so the class needs a public no-argument constructor; a
   * failure is only printed and the container keeps its current fragment.
   */
  public void addFragment(Class targetFragmentClass) {
    try {
      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          Fragment fragment = null;
          FragmentManager fragmentManager;
          try {
            fragment = (Fragment) targetFragmentClass.newInstance();
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commit();

            // Close the navigation drawer
            closeDrawer();
          } catch (InstantiationException e) {
            e.printStackTrace();
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          }
        }
      };

      // The replace runs 150 ms later on the main thread, through a Handler on the calling
      // thread's looper.
      new Handler().postDelayed(runnable, 150);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void closeDrawer() {
    // Called from the delayed fragment runnables, this adds another 150 ms: a reload started at 0
    // ms replaces the fragment at 150 ms and closes the drawer at about 300 ms.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        mDrawer.closeDrawers();
      }
    }, 150);
  }


  /**
   * holidayKey is one of the HOLIDAY_* types and is handed unchanged to HomeFragment. The tab
   * indicators are reset so the left tab looks selected, but OnCalenderMenuClick is not posted.
   */
  public void reloadHomeFragment(int holidayKey) {
    // Shows the tab strip again; like setAboutShowing in every case, it also hides the FAB and its
    // label.
    setAboutShowing(false);
    try {
      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          HomeFragment homeFragment;
          FragmentManager fragmentManager;
          try {
            // holidayKey goes straight into the new HomeFragment; a fresh instance replaces
            // whatever the container held.
            homeFragment = HomeFragment.newInstance(holidayKey);
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, homeFragment);
            fragmentTransaction.commit();
            menuLeftSelector.setBackgroundColor(
                ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
            menuRightSelector.setBackgroundColor(
                ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

            // Close the navigation drawer
            closeDrawer();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };

      new Handler().postDelayed(runnable, 150);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void loadYearFragment() {
    // Sets the change-year title and hides the tab strip and FAB before the year screen is swapped
    // in.
    setChangeYearShowing(true);
    try {
      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          YearFragment fragment = null;
          FragmentManager fragmentManager;
          try {
            // The year screen runs through the same delayed replace, indicator reset and drawer
            // close as the home reload.
            fragment = YearFragment.newInstance();
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commit();
            menuLeftSelector.setBackgroundColor(
                ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
            menuRightSelector.setBackgroundColor(
                ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

            // Close the navigation drawer
            closeDrawer();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };

      new Handler().postDelayed(runnable, 150);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  public void addTabListener() {
    // The activity handles these three views itself in onClick, told apart by view id.
    menuLeft.setOnClickListener(this);
    menuRight.setOnClickListener(this);
    floatingActionButton.setOnClickListener(this);
    // Runs during onCreate, so the first setFloatingTextEnglish call already writes the setting,
    // the title and the menu titles and posts OnLanguageChanged before the home fragment is
    // attached.
    if (HolidaySettings.getInstance().isEnglish()) {
      isEnglish = true;
      setFloatingTextEnglish(isEnglish);
    } else {
      isEnglish = false;
      setFloatingTextEnglish(isEnglish);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // A tab selection paints its own indicator white and posts its event; the other tab's
      // indicator goes back to the primary colour.
      case R.id.menuLeft:
        selectTab(0);
        deselectTab(1);
        break;
      case R.id.menuRight:
        selectTab(1);
        deselectTab(0);
        break;
      case R.id.floatingBtn:
        // Flips the language and sends it on to setFloatingTextEnglish, which saves it and
        // refreshes every title.
        if (isEnglish) {
          isEnglish = false;
          setFloatingTextEnglish(isEnglish);
        } else {
          isEnglish = true;
          setFloatingTextEnglish(isEnglish);
        }
        break;
    }
  }

  private void changeLanguage() {
    // Does the same toggle as the FAB, then closes the drawer, since this runs from a drawer item.
    if (isEnglish) {
      isEnglish = false;
      setFloatingTextEnglish(isEnglish);
    } else {
      isEnglish = true;
      setFloatingTextEnglish(isEnglish);
    }
    closeDrawer();
  }

  private void selectTab(int index) {
    switch (index) {
      case 0:
        menuLeftSelector.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        // The calendar view is asked for by event instead of a fragment swap, so the fragment now
        // in the container reacts only if it subscribes.
        EventBus.getDefault().post(new OnCalenderMenuClick());
        break;
      case 1:
        menuRightSelector.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        EventBus.getDefault().post(new OnListMenuClick());
        break;
    }
  }

  private void deselectTab(int index) {
    switch (index) {
      case 0:
        menuLeftSelector.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        break;
      case 1:
        menuRightSelector.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        break;
    }
  }

  public void setFloatingTextEnglish(boolean isEnglish) {
    if (isEnglish) {
      // The label shows the letter of the other language, the one a tap switches to: with English
      // active it shows a Bengali letter, with Bangla active it shows A.
      floatingBtnTextLabel.setText("অ");
      HolidaySettings.getInstance().setEnglish(true);
      // The title is worked out again from fragmentIndex, not from the old toolbarTitle, and the
      // lookup overwrites toolbarTitle as it runs.
      tvTitle.setText(getCurrentTitleEnglish());
    } else {
      floatingBtnTextLabel.setText("A");
      HolidaySettings.getInstance().setEnglish(false);
      tvTitle.setText(getCurrentTitleBangla());
    }
    changeMenuItemLanguage(isEnglish);
    // Posted after the setting is saved, so subscribers that read HolidaySettings see the new
    // language.
    EventBus.getDefault().post(new OnLanguageChanged());
  }


  private String getCurrentTitleBangla() {
    // For example, fragmentIndex 3 yields the Bangla bank holiday title, while 5, set by the year
    // screen, falls to the Bangla app name.
    switch (fragmentIndex) {
      case 0:
        toolbarTitle = getString(R.string.item_public_holiday_bng);
        break;
      case 1:
        toolbarTitle = getString(R.string.item_primary_school_holiday_bng);
        break;
      case 2:
        toolbarTitle = getString(R.string.item_high_clg_holiday_bng);
        break;
      case 3:
        toolbarTitle = getString(R.string.item_bank_holiday_bng);
        break;
      case 4:
        toolbarTitle = getString(R.string.item_optional_holiday_bng);
        break;

      default:
        toolbarTitle = getString(R.string.app_name_bng);
        break;
    }
    return toolbarTitle;
  }

  private String getCurrentTitleEnglish() {
    // Same mapping as getCurrentTitleBangla but with the English strings; both store the result in
    // toolbarTitle and return it.
    switch (fragmentIndex) {
      case 0:
        toolbarTitle = getString(R.string.item_public_holiday);
        break;
      case 1:
        toolbarTitle = getString(R.string.item_primary_school_holiday);
        break;
      case 2:
        toolbarTitle = getString(R.string.item_high_clg_holiday);
        break;
      case 3:
        toolbarTitle = getString(R.string.item_bank_holiday);
        break;
      case 4:
        toolbarTitle = getString(R.string.item_optional_holiday);
        break;
      default:
        toolbarTitle = getString(R.string.app_name);
        break;
    }
    return toolbarTitle;
  }


  private void changeMenuItemLanguage(boolean isEnglish) {
    // Every id looked up here except the Ramjan one must exist in the drawer menu, or the setTitle
    // calls below throw NullPointerException.
    Menu menu = nvDrawer.getMenu();
    MenuItem itemPublic = menu.findItem(R.id.nav_public_holiday);
    MenuItem itemPrimary = menu.findItem(R.id.nav_primary);
    MenuItem itemHigh = menu.findItem(R.id.nav_high);
    MenuItem itemBank = menu.findItem(R.id.nav_bank);
    MenuItem itemOptional = menu.findItem(R.id.nav_optional);
    MenuItem itemOthers = menu.findItem(R.id.nav_others);
    MenuItem itemAbout = menu.findItem(R.id.nav_about_dev);
    MenuItem itemRate = menu.findItem(R.id.na_rate_now);
    MenuItem itemGroupSettings = menu.findItem(R.id.nav_calendar_settings);
    MenuItem itemYearChanger = menu.findItem(R.id.nav_change_year);
    MenuItem languageChanger = menu.findItem(R.id.nav_change_language);
    // Looked up only when the Ramjan switch is on, so it stays null otherwise and the title calls
    // below check it first.
    MenuItem itemRamajan = null;
    if (HolidayApplication.getInstance().isRamjanEnable()) {
      itemRamajan = menu.findItem(R.id.nav_ramjan_schedule);
    }
    MenuItem itemFree = menu.findItem(R.id.nav_more_free);

    // Each drawer entry is retitled by hand from string resources, rather than through a locale
    // change, so a new menu item must be added to both branches.
    if (isEnglish) {
      itemPublic.setTitle(getString(R.string.item_public_holiday));
      itemPrimary.setTitle(getString(R.string.item_primary_school_holiday));
      itemHigh.setTitle(getString(R.string.item_high_clg_holiday));
      itemBank.setTitle(getString(R.string.item_bank_holiday));
      itemOptional.setTitle(getString(R.string.item_optional_holiday));
      itemOthers.setTitle(getString(R.string.item_others));
      itemGroupSettings.setTitle(getString(R.string.item_group_app_control));
      itemYearChanger.setTitle(getString(R.string.item_change_year));
      languageChanger.setTitle(getString(R.string.item_language));
      if (HolidayApplication.getInstance().isRamjanEnable() && itemRamajan != null) {
        itemRamajan.setTitle(getString(R.string.item_ramjan));
      }
      itemFree.setTitle(getString(R.string.item_more_free));
      itemAbout.setTitle(getString(R.string.item_about));
      itemRate.setTitle(getString(R.string.item_rate));
    } else {
      itemPublic.setTitle(getString(R.string.item_public_holiday_bng));
      itemPrimary.setTitle(getString(R.string.item_primary_school_holiday_bng));
      itemHigh.setTitle(getString(R.string.item_high_clg_holiday_bng));
      itemBank.setTitle(getString(R.string.item_bank_holiday_bng));
      itemOptional.setTitle(getString(R.string.item_optional_holiday_bng));
      itemOthers.setTitle(getString(R.string.item_others_bng));
      if (HolidayApplication.getInstance().isRamjanEnable() && itemRamajan != null) {
        itemRamajan.setTitle(getString(R.string.item_ramjan_bng));
      }
      itemFree.setTitle(getString(R.string.item_more_free_bng));
      itemAbout.setTitle(getString(R.string.item_about_bng));
      itemRate.setTitle(getString(R.string.item_rate_bng));
      itemGroupSettings.setTitle(getString(R.string.item_group_app_control_bng));
      itemYearChanger.setTitle(getString(R.string.item_change_year_bng));
      languageChanger.setTitle(getString(R.string.item_language_bng));
    }
  }

  private void setAboutShowing(Boolean isAboutShowing) {
    // Reads the isEnglish field, not HolidaySettings; the two agree because every toggle goes
    // through setFloatingTextEnglish, which writes both.
    if (isAboutShowing) {
      if (isEnglish) {
        toolbarTitle = getString(R.string.item_about);
        tvTitle.setText(toolbarTitle);
      } else {
        toolbarTitle = getString(R.string.item_about_bng);
        tvTitle.setText(toolbarTitle);
      }
      menuLeft.setVisibility(View.GONE);
      menuRight.setVisibility(View.GONE);
    } else {
      menuLeft.setVisibility(View.VISIBLE);
      menuRight.setVisibility(View.VISIBLE);
    }
    // Reached on every call, showing or not, so the FAB and its label end hidden after any home
    // reload, About screen or year screen.
    hideLanguageChangerFab();
  }

  private void setChangeYearShowing(Boolean isChangeYearShowing) {
    // Mirrors setAboutShowing but with the change-year title; the false branch is not reached from
    // the code here.
    if (isChangeYearShowing) {
      if (isEnglish) {
        toolbarTitle = getString(R.string.item_change_year);
        tvTitle.setText(toolbarTitle);
      } else {
        toolbarTitle = getString(R.string.item_change_year_bng);
        tvTitle.setText(toolbarTitle);
      }
      menuLeft.setVisibility(View.GONE);
      menuRight.setVisibility(View.GONE);
    } else {
      menuLeft.setVisibility(View.VISIBLE);
      menuRight.setVisibility(View.VISIBLE);
    }
    hideLanguageChangerFab();
  }


  private void hideLanguageChangerFab() {
    floatingActionButton.setVisibility(View.GONE);
    floatingBtnTextLabel.setVisibility(View.GONE);
  }

  @Override
  public void onBackPressed() {
    // Users flagged as rated get the double-press exit; all others see the rating dialog on every
    // back press.
    if (HolidaySettings.getInstance().isUserRated()) {
      if (doubleBackToExitPressedOnce) {
        // A second press within 3000 ms ends the whole process: a press at 0 s arms the flag and
        // shows the toast, a press at 2 s exits, while a press at 4 s only arms it again.
        System.exit(0);
      }
      this.doubleBackToExitPressedOnce = true;
      HolidayUtil.showLongToast(getApplicationContext(), "Please click BACK again to exit");
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          doubleBackToExitPressedOnce = false;
        }
      }, 3000);
    } else {
      try {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Made non-cancelable after showing, so touching outside or pressing back cannot dismiss
        // it.
        RatingDialogFragment exitDialogFragment = RatingDialogFragment.newInstance();
        exitDialogFragment.show(fragmentManager, "dialog_plain_dialog");
        exitDialogFragment.setCancelable(false);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * MAIN thread mode delivers the event on the main thread, so the Handler below posts to the main
   * looper.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void showInterstitialAd(ShowInterstitialAd event) {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // The conditions are checked again after 300 ms, since the ad's readiness or the shown
        // flag may change during the delay.
        if (!HolidaySettings.getInstance().isInterstitialAdShowed() && adManager != null &&
            adManager.isFullScreenAdReady()) {
          adManager.showFullScreenAd(NavigationActivity.this);
        }
      }
    }, 300);
  }

  private boolean canShowAdNow() {
    // Shows an ad only if none has been recorded as shown, the manager exists and an ad is already
    // loaded; otherwise returns false.
    if (!HolidaySettings.getInstance().isInterstitialAdShowed() && adManager != null &&
        adManager.isFullScreenAdReady()) {
      return true;
    }
    return false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOpenDrawer(OnOpenDrawer onOpenDrawer) {
    // Lets other screens open the drawer by posting an event instead of holding a reference to
    // this activity.
    mDrawer.openDrawer(GravityCompat.START);
  }

  private void showFullScreenAd() {
    try {
      // Calls the subscriber method directly rather than posting to the bus, so the same 300 ms
      // delayed check applies.
      showInterstitialAd(new ShowInterstitialAd());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRateNowClick(OnRateNowClick event) {
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        // The rated flag is saved before the store opens, so back presses after returning use the
        // double-press exit.
        HolidaySettings.getInstance().setUserRated(true);
        openPlayStore();
      }
    };
    new Handler().postDelayed(runnable, 150);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onShowHolidayList(OnShowHolidayList event) {
    // Does the same thing as choosing the public holiday entry in the drawer: item 0 checked,
    // index 0, public list reloaded and its title set.
    nvDrawer.getMenu().getItem(0).setChecked(true);
    fragmentIndex = 0;
    reloadHomeFragment(Constants.HOLIDAY_PUBLIC);
    if (HolidaySettings.getInstance().isEnglish()) {
      toolbarTitle = getString(R.string.item_public_holiday);
      tvTitle.setText(toolbarTitle);
    } else {
      toolbarTitle = getString(R.string.item_public_holiday_bng);
      tvTitle.setText(toolbarTitle);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onYearChangeClicked(OnYearChangeClicked event) {
    // Index 5 is set before loading, matching the drawer's change-year entry, so a later language
    // toggle shows the app name.
    fragmentIndex = 5;
    loadYearFragment();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onExitClicked(OnExitClicked event) {
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        // Clears the rated flag so the rating dialog appears again on the next back press, then
        // finishes 150 ms later.
        HolidaySettings.getInstance().setUserRated(false);
        finish();
      }
    };
    new Handler().postDelayed(runnable, 150);
  }

  @Override
  protected void onDestroy() {
    // Unregisters before the banner is destroyed and before the superclass teardown, so no bus
    // event reaches this activity during destruction.
    EventBus.getDefault().unregister(this);
    if (adView != null) {
      adView.destroy();
    }
    super.onDestroy();
  }
}
