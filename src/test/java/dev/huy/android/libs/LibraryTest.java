/*
 * Tests the shared library screens and helpers against data served by MakerServerStandIn. These
 * cover the more-apps grid and pager, the app-list dialog and layout, the download-game dialog
 * shown on back, the action sheet, activity and format helpers, preferences, network fetch, the
 * background task loader, and the material buttons with their ripple. Helpers install packages
 * into Robolectric's package manager, read texts out of rows, and take the next started intent's
 * data string, which is how each test checks the link a click opened. Some tests stop the server
 * partway through to check what a cached list still shows. The server is stopped after every test.
 */
package dev.huy.android.libs;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draveto.photoframe.collage.Host;
import com.draveto.photoframe.collage.HostRunner;
import com.draveto.photoframe.collage.libs.AndroidAppCompatActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.MakerServerStandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dev.huy.android.baselib.utils.GameUtil;
import dev.huy.android.libs.other.actionsheet.ActionSheet;
import dev.huy.android.libs.other.material.util.Utils;
import dev.huy.android.libs.other.material.view.ButtonFloatSmall;
import dev.huy.android.libs.other.material.view.ButtonIcon;
import dev.huy.android.libs.other.material.view.ScrollView;
import dev.huy.android.libs.utils.UtilActivity;
import dev.huy.android.libs.utils.UtilActivityActionbar;
import dev.huy.android.libs.utils.UtilFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class LibraryTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void stopServer() {
		MakerServerStandIn.stop();
	}

	/**
	 * Registers a package with Robolectric's package manager so the code under test finds it
	 * installed; tests use this to check that installed apps are left out.
	 */
	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * One name per child row, read from its R.id.textView, in row order.
	 */
	private static List<String> names(ViewGroup rows) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			names.add(text(rows.getChildAt(i), R.id.textView));
		}
		return names;
	}

	/**
	 * getNextStartedActivity takes the intent off Robolectric's queue, so successive calls read
	 * successive starts.
	 */
	private static String opened(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	/** A new ShowDialogApp shown over activity: its grid (landscape). */
	private static MoreAppGrid openMoreApps(Activity activity) {
		new ShowDialogApp(activity).show();
		return (MoreAppGrid) ShadowDialog.getLatestDialog();
	}

	/**
	 * Builds each cell through the adapter with no recycled view instead of reading laid-out
	 * children, so every item is seen. A grid with no adapter gives an empty set, and as a set it
	 * ignores order and duplicates.
	 */
	private static Set<String> gridNames(MoreAppGrid dialog) {
		GridView grid = (GridView) dialog.findViewById(R.id.gridview);
		Set<String> names = new HashSet<String>();
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			names.add(text(grid.getAdapter().getView(i, null, grid), R.id.txt_name));
		}
		return names;
	}

	@Test
	@Config(qualifiers = "land")
	public void moreAppsShowsTheListedAppsNotInstalled() throws Exception {
		Host.server();
		// Word Garden is installed, so of the three listed apps only Block Puzzle and Sky Racer
		// show.
		install("com.example.wordgarden");
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		MoreAppGrid dialog = openMoreApps(activity);
		Host.settle();
		assertTrue(dialog.isShowing());
		assertEquals(new HashSet<String>(Arrays.asList("Block Puzzle", "Sky Racer")), gridNames(dialog));
		// The rate button opens this app's own market details page.
		dialog.findViewById(R.id.btn_rate).performClick();
		assertEquals("market://details?id=com.draveto.photoframe.collage", opened(activity));
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());

		// the pager shows the cached list (no server now) and moves on by itself
		MakerServerStandIn.stop();
		MoreAppViewPage pages = new MoreAppViewPage(activity);
		pages.show();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) pages.findViewById(R.id.view_pager);
		assertEquals(2, pager.getAdapter().getCount());
		// Three seconds with the pager shown move it on to page 1 by itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, pager.getCurrentItem());
		// A second pager is built but never shown; it is kept to check its paging after the
		// activity finishes.
		ViewPager unshown = (ViewPager) new MoreAppViewPage(activity).findViewById(R.id.view_pager);
		// The yes button closes the pager and finishes the activity too.
		pages.findViewById(R.id.btn_yes).performClick();
		assertFalse(pages.isShowing());
		assertTrue(activity.isFinishing());
		// a pager never shown stops paging once its activity finishes
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// The page is read after a first three seconds and must not change over the next three.
		int page = unshown.getCurrentItem();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(page, unshown.getCurrentItem());
	}

	@Test
	@Config(qualifiers = "land")
	public void moreAppsFetchesOnlyWhenTheCounterWrapsToZero() throws Exception {
		// No server is running, so the first opening's fetch fails.
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		MoreAppGrid dialog = openMoreApps(activity);
		Host.settle();
		// the fetch failed and nothing is cached: no title, no grid
		assertEquals(View.GONE, dialog.findViewById(R.id.gridview).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.txt_title).getVisibility());
		Host.server();
		// Openings two to six, now with a server running, do not fetch, so the grid stays hidden.
		for (int open = 2; open <= 6; open++) {
			dialog = openMoreApps(activity);
		}
		Host.settle();
		assertEquals(View.GONE, dialog.findViewById(R.id.gridview).getVisibility());
		// The seventh opening fetches; with nothing installed, all three listed apps show.
		dialog = openMoreApps(activity);
		Host.settle();
		assertEquals(3, gridNames(dialog).size());
	}

	@Test
	public void appListsFillTheDialogAndTheLayoutAndOpenTheirLinks() throws Exception {
		Host.album(folder.getRoot());
		// With these strings given to Host.server, Sky Racer's row opens the http address checked
		// below and not a market page.
		Host.server("market://details?id=com.example.skyracer", "http://gamehub.example/skyracer");
		MakerServerStandIn.stopCleartext();
		Activity gallery = Host.launch();
		DialogApp dialog = new DialogApp(gallery);
		// The dialog counts as shown as soon as it is built, before Host.settle lets anything
		// load.
		assertTrue(dialog.isShow());
		Host.settle();
		LinearLayout list = (LinearLayout) dialog.findViewById(R.id.list);
		// AdListMyApp then AdListOtherApp, over https: the listed apps but the installed one
		assertEquals(Arrays.asList("Block Puzzle", "Word Garden", "Sky Racer", "Block Puzzle", "Word Garden", "Sky Racer"),
				names(list));
		// Row 2 is Sky Racer in the first list; row 4 is Word Garden in the second.
		list.getChildAt(2).performClick();
		assertEquals("http://gamehub.example/skyracer", opened(gallery));
		list.getChildAt(4).performClick();
		assertEquals("market://details?id=com.example.wordgarden", opened(gallery));

		// the good apps come from the list the dialog cached
		MakerServerStandIn.stop();
		((AndroidAppCompatActivity) gallery).addListGoodMyApp(com.draveto.photoframe.collage.R.id.llListImgSelect, true, true);
		LinearLayout layout = (LinearLayout) gallery.findViewById(com.draveto.photoframe.collage.R.id.llListImgSelect);
		assertEquals(Arrays.asList("Block Puzzle", "Word Garden", "Sky Racer"), names(layout));
		layout.getChildAt(0).performClick();
		assertEquals("market://details?id=com.example.blockpuzzle", opened(gallery));
	}

	@Test
	public void downloadGameDialogShowsOnBackOnceTheGameIsLoaded() throws Exception {
		Host.server();
		MakerServerStandIn.stopCleartext();
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		// Host.settle runs before back is pressed, so the game is loaded by then.
		Host.settle();
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Block Puzzle", text(dialog.getWindow().getDecorView(), R.id.txt_name));
		assertNotNull(((ImageView) dialog.findViewById(R.id.img_icon)).getDrawable());
		// The button closes the dialog and opens the game's market page.
		dialog.findViewById(R.id.button_taingay).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("market://details?id=com.example.blockpuzzle", opened(activity));
	}

	@Test
	public void noDownloadGameDialogWithoutAGameOrForAnInstalledOne() throws Exception {
		// Without a server there is no game, so back shows no dialog and does not finish the
		// activity either.
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		Host.settle();
		activity.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(activity.isFinishing());

		Host.server();
		// With the game already installed, back again shows no dialog.
		install("com.example.blockpuzzle");
		activity = Robolectric.setupActivity(MainActivity.class);
		Host.settle();
		activity.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void actionSheetAndActivityHelpers() throws Exception {
		// get() makes the activity without running its lifecycle, so the window feature is
		// requested before setup() creates it; Android accepts window features only before content
		// is set.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		MainActivity activity = controller.get();
		UtilActivity.requestWindowFeature(activity);
		controller.setup();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		String[] picked = new String[1];
		Dialog sheet = ActionSheet.show(activity, "Share", new String[] { "Mail", "Chat" },
				(parent, view, position, id) -> picked[0] = (String) parent.getItemAtPosition(position));
		assertTrue(sheet.isShowing());
		assertEquals("Share", text(sheet.getWindow().getDecorView(), R.id.title));
		ListView items = (ListView) sheet.findViewById(R.id.sheetList);
		// Clicks the second item with a view the adapter built for position 1.
		items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
		assertEquals("Chat", picked[0]);

		// Called with false, the helper starts the next activity and leaves the current one
		// running; UtilActivity called with true also finishes it.
		UtilActivityActionbar.nextActivity(activity, false, MainActivity.class);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(activity.isFinishing());
		UtilActivity.nextActivity(activity, true, MainActivity.class);
		assertNotNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void formatDataPreferencesAndBackgroundHelpers() throws Exception {
		// Seconds become mm:ss, with an hours field only from one hour up: 3725 is 1 hour, 2
		// minutes and 5 seconds.
		assertEquals("00:00", UtilFormat.getTime(0));
		assertEquals("02:05", UtilFormat.getTime(125));
		assertEquals("01:02:05", UtilFormat.getTime(3725));

		Set<Integer> seen = new HashSet<Integer>();
		// 200 draws all land in 2, 3 and 4, and each of those values comes up, so both bounds are
		// inclusive.
		for (int i = 0; i < 200; i++) {
			seen.add(GameUtil.getRandomIndex(2, 4));
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(2, 3, 4)), seen);
		assertEquals(27f / 64, GameUtil.getRatio(RuntimeEnvironment.getApplication()), 0);

		// A value put through one instance is read back through another, so it lives in the stored
		// preferences, not in the object.
		new MySharedPreferences(RuntimeEnvironment.getApplication()).put("count", 3);
		assertEquals(3, new MySharedPreferences(RuntimeEnvironment.getApplication()).get("count", 0));

		Host.server();
		// With the server up, the new-api link gives a JSON object whose data array holds 4
		// entries; an address the server does not know gives null.
		assertEquals(4, GetData.getData(ConfigLibs.LINK_NEW_API).getJSONArray("data").length());
		assertNull(GetData.getData("http://gamehub.example/missing"));

		final List<String> steps = new ArrayList<String>();
		// Each callback records which thread it ran on, so the expected list pins down both the
		// order and that workToDo runs off the main thread while onComplete runs on it.
		new AsyncTaskLoader().execute(new AsyncCallBack(null) {
			@Override
			public void workToDo() {
				steps.add(Looper.myLooper() == Looper.getMainLooper() ? "work on main" : "work");
			}

			@Override
			public void onComplete() {
				steps.add(Looper.myLooper() == Looper.getMainLooper() ? "complete" : "complete off main");
			}
		});
		Host.settle();
		assertEquals(Arrays.asList("work", "complete"), steps);
		// cancelled before it starts: nothing to run or tell
		AsyncTaskLoader early = new AsyncTaskLoader();
		early.executeOnExecutor(command -> { }, new AsyncCallBack(null));
		early.cancel(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(early.isCancelled());
	}

	private static MotionEvent event(int action, float x, float y) {
		// Uses downTime and eventTime 0 and no meta state; each event is handed straight to
		// dispatchTouchEvent.
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	/** Draws the view frame by frame until a click comes (at most 200 frames); the frames it took. */
	private static int framesUntilClick(View view, int[] clicks) {
		// The canvas matches the view's size, so the view must already be laid out; the cap of 200
		// ends the loop with 200 when no click comes.
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		int frames = 0;
		while (clicks[0] == 0 && frames < 200) {
			view.draw(canvas);
			frames++;
		}
		return frames;
	}

	@Test
	public void materialButtonsClickAfterTheRippleAndScrollViewHandsTouchesOn() throws Exception {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		ButtonFloatSmall small = new ButtonFloatSmall(activity, Robolectric.buildAttributeSet().build());
		ButtonIcon icon = new ButtonIcon(activity, Robolectric.buildAttributeSet().build());
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		column.addView(small, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		column.addView(icon, 100, 100);
		ScrollView scroll = new ScrollView(activity, Robolectric.buildAttributeSet().build());
		scroll.addView(column);
		activity.setContentView(scroll);
		shadowOf(Looper.getMainLooper()).idle();
		// The small floating button measures itself 40 dp wide although it was added with
		// wrap_content.
		assertEquals(Utils.dpToPx(40, activity.getResources()), small.getWidth());

		int[] clicks = new int[1];
		small.setOnClickListener(v -> clicks[0]++);
		// A full tap does not click at once: the click arrives only after the ripple has been
		// drawn over more than one frame.
		small.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
		small.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10, 10));
		assertEquals(0, clicks[0]);
		assertTrue(framesUntilClick(small, clicks) > 1);
		assertEquals(1, clicks[0]);

		// the icon's ripple sits at its centre wherever it is touched, in its background colour
		int[] iconClicks = new int[1];
		icon.setOnClickListener(v -> iconClicks[0]++);
		icon.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
		Bitmap frame = Host.screenshot(icon);
		// 0xFF1E88E5 shows at the icon's centre, (50, 50) of its 100 by 100, while the touched
		// point (5, 5) stays fully transparent.
		assertEquals(0xFF1E88E5, frame.getPixel(50, 50));
		assertEquals(0, frame.getPixel(5, 5));
		// while the icon holds the touch the scroll view hands its touches to it
		assertTrue(scroll.onTouchEvent(event(MotionEvent.ACTION_UP, 50, 50)));
		assertEquals(0, iconClicks[0]);
		// The UP brought no click; it comes only after further frames, and the scroll view has not
		// moved.
		assertTrue(framesUntilClick(icon, iconClicks) > 1);
		assertEquals(1, iconClicks[0]);
		assertEquals(0, scroll.getScrollY());
	}
}
