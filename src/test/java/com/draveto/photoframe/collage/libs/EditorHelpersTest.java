/*
 * Exercises helper methods of EditCollageActivity on an editor opened from a gallery over a
 * temporary album. It covers loading textures and backgrounds from assets and files, removing and
 * resetting AndEngine entities, media scanning and package lookup, and the update dialog driven by
 * MakerServerStandIn data. Loading helpers add each atlas they create to a list the caller passes,
 * so counting that list shows whether a failed load left anything behind. Each check of a
 * removal's result follows an idle of the main looper. The server is stopped after every test.
 */
package com.draveto.photoframe.collage.libs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.draveto.photoframe.collage.Host;
import com.draveto.photoframe.collage.HostRunner;
import com.draveto.photoframe.collage.collage.EditCollageActivity;
import com.draveto.photoframe.collage.libs.asyntask.AsyncCallBack;
import com.draveto.photoframe.collage.libs.asyntask.AsyncTaskLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dev.huy.android.baselib.myconfig.ConfigScreen;
import dev.huy.android.libs.R;
import standin.MakerServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class EditorHelpersTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Stops the server after every test, so the next test starts without one; the first gallery
	 * start in the update-dialog test relies on that.
	 */
	@After
	public void stopServer() {
		MakerServerStandIn.stop();
	}

	/**
	 * Builds the album, then opens the editor from a fresh gallery with 1 passed to Host.editor.
	 */
	private EditCollageActivity editor() throws Exception {
		Host.album(folder.getRoot());
		return Host.editor(Host.launch(), 1);
	}

	@Test
	public void editorHelpersLoadTexturesAndRemoveEntities() throws Exception {
		EditCollageActivity editor = editor();
		Scene scene = editor.mainScene;
		// The background becomes the scene's last child and is centred: a 64 by 64 image sits at
		// half the screen size minus 32 on each axis.
		assertTrue(editor.loadBg("effect/", "grad1.png", 64, 64));
		Sprite bg = (Sprite) scene.getChildByIndex(scene.getChildCount() - 1);
		assertEquals(ConfigScreen.SCREENWIDTH / 2 - 32, bg.getX(), 0);
		assertEquals(ConfigScreen.SCREENHEIGHT / 2 - 32, bg.getY(), 0);

		ArrayList<BitmapTextureAtlas> atlases = new ArrayList<BitmapTextureAtlas>();
		// Loads the 64 by 64 effect image from the effect/ asset folder, and its region keeps that
		// width.
		ITextureRegion effect = editor.loadTextureRegion("effect/", "grad1.png", 64, 64, atlases);
		assertEquals(64, effect.getWidth(), 0);
		File photo = Host.photo(folder.newFolder(), "files", "red", Color.RED, 0);
		// The file-path overload reads a photo from disk; asked for 128 by 128, it gives a region
		// 120 wide, and the pixel sampled at (60, 45) keeps the photo's red.
		ITextureRegion red = editor.loadTextureRegion(photo.getPath(), 128, 128, atlases);
		assertEquals(120, red.getWidth(), 0);
		assertEquals(Color.RED, red.getBitmap().getPixel(60, 45));
		// One atlas per region loaded, the asset one and the file one.
		assertEquals(2, atlases.size());
		ArrayList<BuildableBitmapTextureAtlas> built = new ArrayList<BuildableBitmapTextureAtlas>();
		// A 320 by 320 grid image cut into 2 by 2 tiles gives 4 tiles 160 wide; its buildable
		// atlas goes into a list of its own.
		TiledTextureRegion tiles = editor.loadTiledTextureRegion("grid/", "1.png", 320, 320, 2, 2, built);
		assertEquals(4, tiles.getTileCount());
		assertEquals(160, tiles.getWidth(), 0);
		assertEquals(1, built.size());

		// One target per removal helper: bg from the scene, a loose sprite, a group of three
		// sprites, and a rotated, half-transparent, doubled sprite for clearEntity.
		Sprite loose = new Sprite(0, 0, red, editor.mVertexBufferObjectManager);
		scene.attachChild(loose);
		Entity group = new Entity();
		for (int i = 0; i < 3; i++) {
			group.attachChild(new Sprite(0, 0, effect, editor.mVertexBufferObjectManager));
		}
		Sprite turned = new Sprite(0, 0, effect, editor.mVertexBufferObjectManager);
		turned.setRotation(30);
		turned.setAlpha(0.5f);
		turned.setScale(2);
		boolean[] closed = new boolean[1];
		editor.removeEntity(bg);
		editor.detachSelfOnScene(loose);
		editor.deleteAllChild(group);
		editor.clearEntity(turned, () -> closed[0] = true);
		// the engine does them on its update thread, after the call
		assertSame(scene, bg.getParent());
		assertFalse(closed[0]);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(bg.getParent());
		assertNull(loose.getParent());
		assertEquals(0, group.getChildCount());
		assertTrue(closed[0]);
		assertEquals(0, turned.getRotation(), 0);
		assertEquals(1, turned.getScaleX(), 0);
		assertEquals(1, turned.getColor().getAlpha(), 0);

		// ShadowMediaScannerConnection records the paths handed to the media scanner.
		editor.updateMedia(photo.getPath());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photo.getPath()));
		// The app's own package counts as installed, while a package never installed does not.
		assertTrue(editor.appInstalledOrNot(editor.getPackageName()));
		assertFalse(editor.appInstalledOrNot("com.example.blockpuzzle"));
	}

	@Test
	public void editorHelpersFailWithoutLoadingAnything() throws Exception {
		EditCollageActivity editor = editor();
		int children = editor.mainScene.getChildCount();
		// A missing asset makes loadBg return false without adding to the scene.
		assertFalse(editor.loadBg("grid/", "none.png", 320, 320));
		assertEquals(children, editor.mainScene.getChildCount());
		ArrayList<BitmapTextureAtlas> atlases = new ArrayList<BitmapTextureAtlas>();
		// A missing asset and a missing file both give null and add no atlas.
		assertNull(editor.loadTextureRegion("effect/", "none.png", 64, 64, atlases));
		assertNull(editor.loadTextureRegion(new File(folder.getRoot(), "none.png").getPath(), 64, 64, atlases));
		assertEquals(0, atlases.size());
		ArrayList<BuildableBitmapTextureAtlas> built = new ArrayList<BuildableBitmapTextureAtlas>();
		// The same grid/1.png that loaded at 320 by 320 gives null at 100 by 100, and no atlas is
		// kept.
		assertNull(editor.loadTiledTextureRegion("grid/", "1.png", 100, 100, 2, 2, built));
		assertEquals(0, built.size());
		boolean[] closed = new boolean[1];
		// With a null entity the callback still runs once the looper is idled.
		editor.removeEntity(null, () -> closed[0] = true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(closed[0]);
		// an entity that fails to go (as one disposed twice does) leaves the engine unlocked
		Entity disposed = new Entity() {
			@Override
			public void dispose() {
				throw new IllegalStateException("already disposed");
			}
		};
		editor.removeEntity(disposed);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(editor.getEngine().getEngineLock().isLocked());
		// background work cancelled before it starts: nothing to run or tell
		AsyncTaskLoader early = new AsyncTaskLoader();
		early.executeOnExecutor(command -> { }, new AsyncCallBack(null));
		early.cancel(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(early.isCancelled());
	}

	@Test
	public void editorStartShowsTheUpdateDialogForANewerVersion() throws Exception {
		Host.album(folder.getRoot());
		// no server yet: the gallery's own check finds nothing
		Activity gallery = Host.launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// the data lists this app at versionCode 2; the manifest says 1
		Host.server();
		EditCollageActivity editor = Host.editor(gallery, 1);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(update.isShowing());
		assertEquals(editor.getString(R.string.mylib_title_dialogupdate), shadowOf(update).getTitle().toString());
		// For a newer version the dialog keeps its negative button visible.
		assertEquals(View.VISIBLE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		// The positive button opens the market details page for this app's own package.
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.draveto.photoframe.collage",
				shadowOf(editor).getNextStartedActivity().getDataString());
	}

	@Test
	public void noUpdateDialogForAnEqualVersionUnlessTheAppIsDead() throws Exception {
		Host.album(folder.getRoot());
		// Host.server is given these two strings, and with them the gallery's start shows no
		// dialog.
		Host.server("\"versionCode\": 2, \"isdie\": 0", "\"versionCode\": 1, \"isdie\": 0");
		Activity gallery = Host.launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Changing only isdie from 0 to 1 is enough for the dialog to show when the editor starts.
		Host.server("\"versionCode\": 2, \"isdie\": 0", "\"versionCode\": 1, \"isdie\": 1");
		Host.editor(gallery, 1);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(update.isShowing());
		// no way past it but the update
		assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void galleryChecksForAnUpdateOnEverySixthStart() throws Exception {
		Host.album(folder.getRoot());
		Host.server();
		List<Integer> dialogs = new ArrayList<Integer>();
		// getShownDialogs keeps every dialog shown during the test, so each entry is a running
		// total. The count rises on start 1 and again on start 7, six starts later, and stays put
		// on starts 2 to 6.
		for (int start = 1; start <= 7; start++) {
			Host.launch();
			dialogs.add(ShadowDialog.getShownDialogs().size());
		}
		assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1, 2), dialogs);
	}
}
