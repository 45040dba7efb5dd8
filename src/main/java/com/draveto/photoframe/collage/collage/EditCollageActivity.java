/*
 * Runs a photo-collage editor in which an AndEngine scene sits under an inflated Android layout.
 * The photos held by MyApplication fill the cells of a grid chosen from the photo count.
 * Backgrounds, tinted or gradient-masked grid frames, overlay effects, seasonal frames and layered
 * stickers are drawn over them. onCreate picks the grid group and builds the views, then
 * createScene builds the scene bands and places one cell per photo through createClipingFrame.
 * Most view changes are posted through handlerDoWork to the activity's Handler, while panel
 * thumbnails are inflated on worker threads. capture writes the square editing area to a file and
 * then saves or shares it.
 */
package com.draveto.photoframe.collage.collage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdSize;
import com.draveto.photoframe.collage.Config;
import com.draveto.photoframe.collage.MyApplication;
import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.ShareImageActivity;
import com.draveto.photoframe.collage.UtilsApp;
import com.draveto.photoframe.collage.collage.dialog.CropDialog;
import com.draveto.photoframe.collage.collage.dialog.DownloadDialog;
import com.draveto.photoframe.collage.collage.dialog.IntrustionDialog;
import com.draveto.photoframe.collage.collage.dialog.PhotoDialog;
import com.draveto.photoframe.collage.collage.dialog.TextDialog;
import com.draveto.photoframe.collage.collage.maininterface.ItfBitmap;
import com.draveto.photoframe.collage.collage.maininterface.ItfClickBtnToolsSprite;
import com.draveto.photoframe.collage.collage.maininterface.ItfSaveCrop;
import com.draveto.photoframe.collage.collage.modul.BackgroundModul;
import com.draveto.photoframe.collage.collage.modul.BottomModul;
import com.draveto.photoframe.collage.collage.modul.EditorModul;
import com.draveto.photoframe.collage.collage.modul.FrameModul;
import com.draveto.photoframe.collage.collage.modul.ItemCollageModul;
import com.draveto.photoframe.collage.collage.modul.OverModul;
import com.draveto.photoframe.collage.collage.modul.TopModul;
import com.draveto.photoframe.collage.collage.object.CollageOb;
import com.draveto.photoframe.collage.collage.object.ConfigFrame;
import com.draveto.photoframe.collage.collage.object.EditorOb;
import com.draveto.photoframe.collage.collage.object.FrameOb;
import com.draveto.photoframe.collage.collage.object.LayerListOb;
import com.draveto.photoframe.collage.gallery.PhotoItemModel;
import com.draveto.photoframe.collage.libs.AndengineBaseEditor;

import dev.huy.android.baselib.myconfig.ConfigScreen;
import com.draveto.photoframe.collage.libs.asyntask.IClose;
import com.draveto.photoframe.collage.libs.asyntask.IDoBackGround;
import com.draveto.photoframe.collage.libs.asyntask.IHandler;
import dev.huy.android.libs.other.colorpicker.ColorPickerDialog;
import dev.huy.android.libs.other.colorpicker.simple.LineColorPicker;
import dev.huy.android.libs.other.colorpicker.simple.OnColorChangedListener;
import dev.huy.android.libs.other.material.view.Slider;
import dev.huy.android.libs.utils.UtilLib;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.BaseBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

/**
 * Also serves as the layer-list callback for DSLVFragment, as the listener of the grid-frame alpha
 * slider and as the click listener for the top bar and the colour/pattern buttons. Several fields
 * are written in one method and read in another. mClipingRectangleSelect names the cell that
 * createItemClip fills. pXstartCapture to pHeightCapture give the rectangle that capture reads.
 * The mViewOLd fields remember the last tapped thumbnail of each panel, so a second tap on it is
 * ignored.
 */
public class EditCollageActivity extends AndengineBaseEditor implements DSLVFragment.IDSLVFragment,
        Slider.OnValueChangedListener, View.OnClickListener {
    /**
     * Request code for results that carry linkImage and type extras. onActivityResult hands a type
     * of "background" to downloadBackground and any other type to getImageFromURL.
     */
    private final int requestCodeImage = 10;
    private BackgroundModul mRectangleBackground;
    private EditorModul mRectangleEditor;
    private FrameModul mRectangleFrame;
    private OverModul mOverRec;
    private Rectangle mRectangleClip;
    private BottomModul mRectangleBottom;
    private TopModul mRectangleTop;
    /**
     * Cells created by createClipingFrame, in creation order; each rebuild appends its cells here.
     */
    private ArrayList<ItemCollageModul> mListClipingRectangle = new ArrayList<ItemCollageModul>();
    /**
     * Cell that createItemClip scales its bitmap into. createClipingFrame points it at each new
     * cell just before loading that cell's photo, so after a rebuild it names the last cell. Later
     * picks, crops and cell downloads go into whichever cell it names at that moment.
     */
    public ItemCollageModul mClipingRectangleSelect = null;

    /**
     * Width in pixels of the right-hand layer panel. addViewLayout sets it once to 18 percent of
     * ConfigScreen.SCREENWIDTH, giving 129 on a 720-pixel-wide screen. It is static so other
     * classes can read it.
     */
    public static int PW;
    public static final int CAMERA_REQUEST = 1;
    public static final int GALERY_REQUEST = 0;
    /**
     * mNumHeaders through mSortEnabled are read only by getNewDslvFragment, which copies them into
     * the layer-list fragment: no headers or footers, removal off, drag start mode 1, and dragging
     * and sorting on.
     */
    private int mNumHeaders = 0;
    /**
     * Routes a downloaded image that is not a GRID in getImageFromURL. True fills the selected
     * cell through createItemClip, and false turns the image into a layer sprite. onCreate sets it
     * to true and showDialogChooseImage overwrites it.
     */
    public static boolean isClipingCallChoose = false;
    private int mRemoveMode = 0;
    private boolean mRemoveEnabled = false;
    private int mDragStartMode = 1;
    private int mNumFooters = 0;
    private boolean mDragEnabled = true;
    private boolean mSortEnabled = true;
    private DSLVFragment listLayer;
    /**
     * Becomes true the first time a photo finishes loading into a cell; from then on,
     * createItemClip's close callback skips its extra handler post. Because it is static, it stays
     * set across later instances of the activity in the same process.
     */
    public static boolean isToastDouble = false;
    /**
     * Point size of the bold white font built in createScene. onCreate rescales it to SCREENWIDTH
     * × 80 / 720, so a 1080-pixel-wide screen gives 120.
     */
    private int FONT_SIZE = 80;
    private int numberFrame = 0;
    private int numberGrid = 0;
    private int idOver = 0;
    private boolean checkBackground = false;
    /**
     * Colours of the first frame-colour picker, parsed into ints in addViewLayout. Choosing one
     * switches loadFrameFromAssets to tint mode with that colour.
     */
    private String[] pallete = new String[] { "#ffffff", "#b8c847", "#67bb43", "#41b691", "#4182b6", "#4149b6",
            "#7641b6", "#b741a7", "#c54657", "#d1694a", "#000000" };
    /**
     * Colours offered by the picker that tints the seasonal-frame sprite; parsed in addViewLayout.
     */
    private String[] palleteTips = new String[] { "#b8c847", "#67bb43", "#41b691", "#4182b6", "#4149b6", "#EF5350",
            "#EC407A", "#AB47BC", "#7E57C2", "#5C6BC0", "#42A5F5", "#7641b6", "#b741a7", "#c54657", "#d1694a" };

    /**
     * Height of each band above and below the square editing area, computed as (SCREENHEIGHT / 2 −
     * SCREENWIDTH / 2) / 2. On 720×1280 that is (640 − 360) / 2 = 140. It is assigned in
     * addViewLayout, sizes nearly every panel, thumbnail and button, and is read by defineCapture.
     */
    private float height_rec;
    private ScreenCapture mScreenCapture;
    private Font mFont;

    /**
     * Receives the horizontal and vertical flip taps from the tool bar; createScene points it at
     * the editor module.
     */
    private ItfClickBtnToolsSprite mOnClickBtnToolsSprite;

    private FrameLayout frameListLayer;
    private ImageView btnShowHideLayer;
    private RelativeLayout layoutTop;
    private ImageView btnShare, btnSave, btnBackMain;
    private LinearLayout llMainMenu;
    private LinearLayout llMainTool;
    private RelativeLayout layoutBottomMain;
    private RelativeLayout layoutBottom;
    private RelativeLayout layoutEffect;
    private RelativeLayout layoutGrid;
    private RelativeLayout llTips;
    private RelativeLayout llFrame;
    private RelativeLayout llAlphaGrid;
    private RelativeLayout layoutAlphaEffect;
    private LinearLayout layoutListEffect;
    private LinearLayout layoutListGrid;
    private LinearLayout lllistEffect;
    private LinearLayout llListTips;
    private LinearLayout llPickColorTips;
    private LineColorPicker colorPicker;
    private LineColorPicker colorPicker2;
    private LinearLayout layoutColorPicker;
    private LinearLayout layoutRight;
    private LinearLayout llChooseColor;
    private LinearLayout btnSelectColor;
    private LinearLayout btnSelectPattern;
    /**
     * Application object that hands over the selected photos in onCreate. It receives the updated
     * list whenever getBimapFromUri replaces a photo.
     */
    public MyApplication mApplication;
    private Rectangle BotRec;
    /**
     * mViewOLdEfect to mViewOLdMenuBot hold the last tapped view of the effect, gradient,
     * seasonal-frame, grid and bottom-menu lists. The click handlers compare against them to
     * ignore a repeated tap.
     */
    private View mViewOLdEfect;
    private View mViewOLdFrame;
    private View mViewOLdTips;
    private View mViewOLdGrid;
    private View mViewOLdMenuBot;
    private LinearLayout btnCLoseTool;
    private Slider seekBarAlphaEffect;
    private Slider seekBarAlphaEGrid;
    /**
     * The single loading dialog. showLoading and dismissLoading create and clear it from work
     * posted to the handler.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Photos for the cells, taken from MyApplication in onCreate. Entry i supplies the photo for
     * cell i in createClipingFrame, and entry posClip is the one a new pick replaces.
     */
    private ArrayList<PhotoItemModel> mListPhotoSelected = new ArrayList<PhotoItemModel>();
    /**
     * Nine groups of grid choices filled by addListCollage; onCreate uses group j when j + 1
     * photos were selected.
     */
    private ArrayList<ArrayList<CollageOb>> mArrayListCollage = new ArrayList<ArrayList<CollageOb>>();
    /**
     * Group listed in the grid panel by addGrid. It stays empty when the photo count matches no
     * group (zero, or more than nine photos), which leaves only the no-grid thumbnail.
     */
    private ArrayList<CollageOb> mCurentGird = new ArrayList<CollageOb>();

    /**
     * Frame mode for loadFrameFromAssets. True tints the grid image with intColor; false masks the
     * current gradient with the grid's shape. The colour pickers set it to true and the gradient
     * thumbnails set it to false.
     */
    private boolean checkIsColor = true;
    private int intColor = android.graphics.Color.WHITE;
    /**
     * Grid-frame alpha from 0 to 1, written by the grid slider. It is reapplied after every frame
     * reload, so a new frame keeps the chosen transparency.
     */
    private float pAlpha = 1;
    private Sprite mSpriteMain;
    private BitmapTextureAtlas mBitmapTextureAtlasnEffect;
    private Sprite mSpriteEffect;
    private BitmapTextureAtlas mBitmapTextureAtlasnTips;
    private Sprite mSpriteTips;
    /**
     * File name built in onCreate from Config.SAVE_NAME, the time in milliseconds and .png.
     * capture prefixes Config.PATH_MAIN to it, so every save within one activity instance writes
     * the same file.
     */
    public String filePathMain;
    /**
     * Output URI created by pickCamera. onActivityResult answers the camera request from this
     * stored URI rather than from the result intent.
     */
    private Uri mPhotoUri;
    private String mOutputFilePath = "";
    /**
     * Index in mListPhotoSelected whose path a newly picked photo replaces; set from outside
     * through setPosClip.
     */
    private int posClip = 0;
    /**
     * When true, setVisiablellnTool shows or hides the tool bar without its slide animation; the
     * close-tool button resets it to false.
     */
    private boolean checkTool = false;

    /**
     * Builds the scene from top to bottom around a square. The layers are a top band, then the
     * editor, background, overlay and frame layers all sharing the square, then a bottom band.
     * After that come the red selection outline, the capture area, the frame images and finally
     * the cells for numberFrame.
     */
    public void createScene() {
        mainScene.setTouchAreaBindingOnActionDownEnabled(true);
        mainScene.setOnAreaTouchTraversalFrontToBack();
        mScreenCapture = new ScreenCapture();
        mFont = FontFactory.create(getFontManager(), getTextureManager(), 512, 512,
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD), FONT_SIZE, true, android.graphics.Color.WHITE);
        mFont.load();
        // Band height is half the space left above and below a centred square. On 720×1280, height
        // = (640 − 360) / 2 = 140, so the square spans y 140 to 860. height2 = 1280 − 420 = 860
        // then places the bottom band directly under the square.
        float height = (ConfigScreen.SCREENHEIGHT / 2f - ConfigScreen.SCREENWIDTH / 2f) / 2f;
        float height2 = ConfigScreen.SCREENHEIGHT - height * 3f;
        // The editing area is a square whose side is the screen width.
        float rH = ConfigScreen.SCREENWIDTH;
        mRectangleTop = new TopModul(this, mainScene, mFont, 0, 0, ConfigScreen.SCREENWIDTH, height,
                mVertexBufferObjectManager);
        mRectangleBottom = new BottomModul(this, mainScene, 0, height2, ConfigScreen.SCREENWIDTH, height,
                mVertexBufferObjectManager);
        mRectangleEditor = new EditorModul(this, mainScene, 0, height, ConfigScreen.SCREENWIDTH, rH,
                mVertexBufferObjectManager);
        mainScene.registerTouchArea(mRectangleEditor);
        mRectangleBackground = new BackgroundModul(this, mainScene, 0, height, ConfigScreen.SCREENWIDTH, rH,
                mVertexBufferObjectManager);
        mRectangleBackground.setColor(47f / 255f, 79f / 255f, 79f / 255f, 1f);
        mRectangleClip = new Rectangle(0, height, ConfigScreen.SCREENWIDTH, rH, mVertexBufferObjectManager);
        mRectangleClip.setColor(Color.TRANSPARENT);
        mRectangleFrame = new FrameModul(this, mainScene, mRectangleClip.getX(), mRectangleClip.getY(),
                mRectangleClip.getWidth(), mRectangleClip.getHeight(), mVertexBufferObjectManager);
        mOverRec = new OverModul(this, mainScene, mRectangleClip.getX(), mRectangleClip.getY(),
                mRectangleClip.getWidth(), mRectangleClip.getHeight(), mVertexBufferObjectManager);
        mOverRec.setColor(Color.TRANSPARENT);
        // Attach order is draw order: background first, then the cells inside the editor, then the
        // effect overlay, the grid frame, the hidden seasonal-frame layer and the two bands. Later
        // layers cover earlier ones.
        mainScene.attachChild(mRectangleBackground);
        mainScene.attachChild(mRectangleEditor);
        mainScene.attachChild(mOverRec);
        mainScene.attachChild(mRectangleFrame);
        mainScene.attachChild(mRectangleClip);
        mainScene.attachChild(mRectangleBottom);
        mainScene.attachChild(mRectangleTop);
        mRectangleClip.setVisible(false);
        // Bot
        BotRec = new Rectangle(0, height + mRectangleEditor.getHeight(), ConfigScreen.SCREENWIDTH, height,
                mVertexBufferObjectManager);
        // BotRec covers the band directly under the square (y 860 to 1000 on 720×1280) in a
        // near-black colour. It is attached last, so it is drawn above everything else there.
        BotRec.setColor(20f / 255f, 22f / 255f, 25f / 255f, 1f);
        mainScene.attachChild(BotRec);
        mOnClickBtnToolsSprite = mRectangleEditor;
        // mRectangleH is a transparent 10×10 holder for four red bars that are 5 pixels thick.
        // setmSpriteSelectEditor resizes it and reattaches it to a selected item to outline that
        // item.
        mRectangleH = new Rectangle(0, 0, 10, 10, mVertexBufferObjectManager);
        mRectangleH.setAlpha(0);
        mTop = new Rectangle(0, 0, 10, 5, mVertexBufferObjectManager);
        mLeft = new Rectangle(0, 0, 5, 10, mVertexBufferObjectManager);
        mRight = new Rectangle(0, 0, 5, 10, mVertexBufferObjectManager);
        mBottom = new Rectangle(0, 0, 10, 5, mVertexBufferObjectManager);
        mTop.setColor(Color.RED);
        mLeft.setColor(Color.RED);
        mRight.setColor(Color.RED);
        mBottom.setColor(Color.RED);
        mRectangleH.attachChild(mTop);
        mRectangleH.attachChild(mLeft);
        mRectangleH.attachChild(mRight);
        mRectangleH.attachChild(mBottom);
        // defineCapture reads height_rec, which addViewLayout assigns. The frame images are loaded
        // before the cells are built for numberFrame.
        defineCapture();
        loadFrameFromAssets();

        createClipingFrame(numberFrame);

    }

    public Rectangle mRectangleH;
    Rectangle mTop;
    Rectangle mLeft;
    Rectangle mRight;
    Rectangle mBottom;

    /**
     * Moves the red outline onto the given item and resizes its bars to the item's size; null
     * leaves the outline where it is. For a 300×200 item, the top and bottom bars become 300×5 and
     * the left and right bars 5×200. The right bar sits at x 295 and the bottom bar at y 195.
     * detachSelf runs first because an entity can have only one parent.
     */
    public void setmSpriteSelectEditor(ItemCollageModul mSpriteSelectEditor) {
        if (mSpriteSelectEditor == null) {
            return;
        }
        mRectangleH.detachSelf();
        mRectangleH.setWidth(mSpriteSelectEditor.getWidth());
        mRectangleH.setHeight(mSpriteSelectEditor.getHeight());
        mTop.setWidth(mRectangleH.getWidth());
        mBottom.setWidth(mRectangleH.getWidth());
        mLeft.setHeight(mRectangleH.getHeight());
        mRight.setHeight(mRectangleH.getHeight());
        mRight.setX(mRectangleH.getWidth() - mRight.getWidth());
        mBottom.setY(mRectangleH.getHeight() - mBottom.getHeight());
        mSpriteSelectEditor.attachChild(mRectangleH);
    }

    /**
     * Rebuilds the cells for the frame layout at frameIndex. It shows the loader and hides the
     * editor, then hands the work to doBackGround. That work clears the editor, asks ConfigFrame
     * for rectangles sized to the editor, and adds one cell per rectangle holding the photo with
     * the same index. The completion callback hides the loader, shows the grid panel and reveals
     * the editor again.
     */
    public void createClipingFrame(final int frameIndex) {
        showLoading();
        mRectangleEditor.setVisible(false);
        doBackGround(new IDoBackGround() {

            @Override
            public void onDoBackGround(boolean isCancel) {
                mRectangleEditor.detachChildren();
                ArrayList<FrameOb> listRect = new ConfigFrame().getFrame(frameIndex, mRectangleEditor.getWidth(),
                        mRectangleEditor.getHeight());
                for (int i = 0; i < listRect.size(); i++) {
                    FrameOb item = listRect.get(i);
                    ItemCollageModul rec = new ItemCollageModul(EditCollageActivity.this, i, mainScene,
                            item.getpXStart(), item.getpYStart(), item.getpWidth(), item.getpHeight(), mFont, i, null,
                            mVertexBufferObjectManager);
                    mRectangleEditor.attachChild(rec);
                    mListClipingRectangle.add(rec);
                    // Selecting the new cell before loading is required, because
                    // getBimapFromFilePath ends in createItemClip, which fills
                    // mClipingRectangleSelect. mListPhotoSelected must hold at least as many
                    // photos as there are rectangles, or get(i) throws.
                    mClipingRectangleSelect = rec;
                    getBimapFromFilePath(mListPhotoSelected.get(i).photoAbsolutePath);
                }

            }

            @Override
            public void onComplelted() {
                dismissLoading();
                setVisiablellGrid(View.VISIBLE);
                mRectangleEditor.setVisible(true);

            }
        });

    }

    /**
     * Loads the gradient chosen by idOver into the background layer. The asset number is idOver +
     * 1, so idOver 0 reads grad1.png under Config.EFFECT.
     */
    public void loadBackgroundFromAsset() {
        Bitmap bm = ((BitmapDrawable) UtilLib.getDrawableFromAssets(this, Config.EFFECT + "grad" + (idOver + 1)
                + ".png")).getBitmap();
        mRectangleBackground.reLoad(bm);
    }

    /**
     * Reloads the background and the grid frame. In colour mode the grid image Config.GRID +
     * numberGrid + .png is tinted with intColor, alpha included. In gradient mode the current
     * gradient, cut to the grid's shape, becomes the frame. Either way pAlpha is applied last, so
     * the slider's transparency survives the reload.
     */
    public void loadFrameFromAssets() {
        loadBackgroundFromAsset();
        if (checkIsColor) {
            Bitmap bmFave = ((BitmapDrawable) UtilLib.getDrawableFromAssets(this, Config.GRID + numberGrid + ".png"))
                    .getBitmap();
            mRectangleFrame.reLoad(bmFave);
            mRectangleFrame.mSprite.setColor(android.graphics.Color.red(intColor) / 255f,
                    android.graphics.Color.green(intColor) / 255f, android.graphics.Color.blue(intColor) / 255f,
                    android.graphics.Color.alpha(intColor) / 255f);
            mRectangleFrame.mSprite.setAlpha(pAlpha);
        } else {
            Bitmap bmEffect = ((BitmapDrawable) UtilLib.getDrawableFromAssets(this, Config.EFFECT + "grad"
                    + (idOver + 1) + ".png")).getBitmap();
            Bitmap bmFave = ((BitmapDrawable) UtilLib.getDrawableFromAssets(this, Config.GRID + numberGrid + ".png"))
                    .getBitmap();
            // Both images are first resized to a SCREENWIDTH square, for example 720×720 each on a
            // 720-wide screen, so that their pixels line up for the mask.
            mRectangleFrame.reLoad(getMaskedBitmap(UtilsApp.getResizedBitmap(bmFave, ConfigScreen.SCREENWIDTH,
                    ConfigScreen.SCREENWIDTH), UtilsApp.getResizedBitmap(bmEffect, ConfigScreen.SCREENWIDTH,
                    ConfigScreen.SCREENWIDTH)));
            mRectangleFrame.mSprite.setAlpha(pAlpha);
        }

    }

    /**
     * Returns mask with each pixel's alpha multiplied by original's alpha at the same place
     * (DST_IN), so the result shows mask's colours in original's shape. An immutable mask is first
     * copied to a mutable ARGB_8888 bitmap, because a Canvas needs a mutable one. original is
     * always recycled, and a replaced immutable mask is recycled too, so callers must not use the
     * passed bitmaps afterwards.
     */
    @SuppressLint("NewApi")
    public static Bitmap getMaskedBitmap(Bitmap original, Bitmap mask) {
        if (!mask.isMutable()) {
            final Bitmap temp = mask.copy(Bitmap.Config.ARGB_8888, true);
            mask.recycle();
            mask = temp;
        }
        mask.setHasAlpha(true);
        Canvas c = new Canvas(mask);
        Paint p = new Paint();
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        p.setXfermode(mode);
        // The bitmap is drawn at 0,0 without scaling, so only the area both bitmaps share is
        // masked; loadFrameFromAssets passes two equal squares.
        c.drawBitmap(original, 0, 0, p);
        original.recycle();
        return mask;
    }

    /**
     * Scales the bitmap so it covers mClipingRectangleSelect while keeping its aspect ratio. It
     * then uploads the bitmap as an RGBA texture of exactly that size and hands bitmap, atlas and
     * region to the cell.
     */
    private void createItemClip(Bitmap bmClip) {
        int width = 0, height = 0;
        // The side with the smaller scale ratio is fitted, so the other side overflows rather than
        // leaving a gap. For a 1000×500 bitmap in a 300×300 cell, the ratios are 3.33 and 1.67, so
        // height becomes 300 and width becomes 1000 × 300 / 500 = 600.
        if ((bmClip.getWidth() / mClipingRectangleSelect.getWidth()) < (bmClip.getHeight() / mClipingRectangleSelect
                .getHeight())) {
            width = (int) mClipingRectangleSelect.getWidth();
            height = (bmClip.getHeight() * width) / bmClip.getWidth();
        } else {
            height = (int) mClipingRectangleSelect.getHeight();
            width = (bmClip.getWidth() * height) / bmClip.getHeight();
        }
        bmClip = Bitmap.createScaledBitmap(bmClip, width, height, false);
        BitmapTextureAtlas mTextureAtlasCliping = new BitmapTextureAtlas(getTextureManager(), bmClip.getWidth(),
                bmClip.getHeight(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);

        final TextureRegion mTextureRegionCliping = BitmapTextureAtlasTextureRegionFactory.createFromSource(
                mTextureAtlasCliping, getAtlasBitmap(bmClip.getWidth(), bmClip.getHeight(), bmClip), 0, 0);
        mTextureAtlasCliping.load();

        // When the cell finishes its setup, the editor is told which item is now selected, and any
        // pending temporary file in mOutputFilePath is deleted and the field cleared.
        mClipingRectangleSelect.create(bmClip, mTextureAtlasCliping, mTextureRegionCliping, new IClose() {

            @Override
            public void onClose() {
                mRectangleEditor.setmSpriteSelectEditor(mClipingRectangleSelect.getmItem());
                deleteFileNoThrow(mOutputFilePath);
                mOutputFilePath = null;
                if (!isToastDouble) {
                    isToastDouble = true;
                    handlerDoWork(new IHandler() {

                        @Override
                        public void doWork() {
                        }
                    });

                }

            }
        });

    }

    /**
     * Returns an atlas source that paints bm over a w×h area through a repeating shader. A bitmap
     * of exactly w×h therefore appears once, and a smaller one would tile; every caller passes the
     * bitmap's own size. Copying the source is not supported and throws.
     */
    private IBitmapTextureAtlasSource getAtlasBitmap(final int w, final int h, final Bitmap bm) {
        return new BaseBitmapTextureAtlasSourceDecorator(new EmptyBitmapTextureAtlasSource(w, h)) {

            @Override
            public BaseBitmapTextureAtlasSourceDecorator deepCopy() {
                throw new IModifier.DeepCopyNotSupportedException();
            }

            @Override
            protected void onDecorateBitmap(Canvas pCanvas) throws Exception {
                mPaint.setAntiAlias(true);
                mPaint.setDither(true);
                final BitmapShader shader = new BitmapShader(bm, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                mPaint.setShader(shader);
                pCanvas.drawRect(0, 0, w, h, mPaint);
            }
        };
    }

    private final int requestCodeResult = 11;

    @Override
    public void onChangeData(ArrayList<LayerListOb> mList) {
        mRectangleEditor.sortZindex(mList);
    }

    @Override
    public void onDeleteItem(String pId) {
        mRectangleEditor.deleteItemEditor(pId);
    }

    @Override
    public void onItemClick(String pId) {
        mRectangleEditor.findItemSelect(pId);
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        this.setMultiTouch(true);
        mHud = new HUD();
        mHud.setTouchAreaBindingOnActionDownEnabled(true);
        mHud.setOnAreaTouchTraversalFrontToBack();
        mCamera = new Camera(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
        ConfigScreen.mRatioResolutionPolicy = new RatioResolutionPolicy(ConfigScreen.SCREENWIDTH,
                ConfigScreen.SCREENHEIGHT);
        ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;

        mEngineOptions = new EngineOptions(false, ConfigScreen.mScreenOrientation,
                ConfigScreen.mRatioResolutionPolicy, this.mCamera);

        mEngineOptions.getAudioOptions().setNeedsSound(true);
        mEngineOptions.getAudioOptions().setNeedsMusic(true);
        mEngineOptions.getTouchOptions().setNeedsMultiTouch(isMultiTouch);
        mEngineOptions.getRenderOptions().setDithering(true);
        mEngineOptions.getRenderOptions().setMultiSampling(true);
        return mEngineOptions;
    }

    /**
     * On the handler's thread, starts the no-network check and opens a DownloadDialog for the
     * link. A delivered bitmap replaces the background; null shows a failure toast.
     */
    public void downloadBackground(final String linkImage) {
        handlerDoWork(new IHandler() {

            private ItfBitmap ibitmap = new ItfBitmap() {

                @Override
                public void onCompleted(Bitmap bm) {
                    if (bm != null) {
                        mRectangleBackground.reLoad(bm);
                    } else {
                        handlerDoWork(new IHandler() {

                            @Override
                            public void doWork() {
                                UtilLib.showToast(EditCollageActivity.this, "Download background not success");

                            }
                        });

                    }
                }
            };

            @Override
            public void doWork() {
                // The check reports only after about three seconds, so the dialog opens at once
                // and any toast comes later.
                iCheckInenet();
                new DownloadDialog(EditCollageActivity.this, linkImage, ibitmap).show();

            }
        });

    }

    /**
     * Records whether the chosen image should fill a cell (true) or become a sticker (false), then
     * opens the photo dialog on the handler's thread.
     */
    public void showDialogChooseImage(boolean isClipingCallChoose2) {
        isClipingCallChoose = isClipingCallChoose2;
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                new PhotoDialog(EditCollageActivity.this).show();

            }
        });

    }

    /**
     * Opens the camera with a fresh output URI kept in mPhotoUri and sets checkCamera to false.
     * That tells getBimapFromUri to use the URI's own path rather than a MediaStore lookup.
     */
    public void pickCamera() {
        checkCamera = false;
        mPhotoUri = UtilsApp.getUri();
        UtilsApp.pickCamera(this, mPhotoUri, CAMERA_REQUEST);
    }

    /**
     * Opens the gallery picker and sets checkCamera to true, so getBimapFromUri resolves the
     * returned content URI through getFilePath.
     */
    public void pickFile() {
        checkCamera = true;
        UtilsApp.pickFile(this, GALERY_REQUEST);
    }

    public void showIntruction() {
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                new IntrustionDialog(EditCollageActivity.this).show();

            }
        });

    }

    /**
     * Opens the text dialog. A bitmap it returns is scaled with scaleBitmap and added as an
     * untyped layer sprite; null is ignored.
     */
    public void showDialogIbputText() {
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                ItfBitmap callback = new ItfBitmap() {

                    @Override
                    public void onCompleted(Bitmap bm) {
                        if (bm != null) {
                            bm = scaleBitmap(bm);
                            createSprite(bm, "");
                        }
                    }
                };
                new TextDialog(EditCollageActivity.this, callback).show();

            }
        });

    }

    /**
     * Keeps the bitmap's width between one eighth of the screen width and the full width,
     * preserving the aspect ratio. On a 720-wide screen, 1440×900 becomes 720×450 and 60×60
     * becomes 90×90. Widths from 90 to 720 come back unchanged.
     */
    public Bitmap scaleBitmap(Bitmap bm) {
        int width = ConfigScreen.SCREENWIDTH;
        int height = (int) (bm.getHeight() * ((float) width / (float) bm.getWidth()));
        if (bm.getWidth() > width) {

            bm = Bitmap.createScaledBitmap(bm, width, height, true);
        } else if (bm.getWidth() < ConfigScreen.SCREENWIDTH / 8) {
            int hw = ConfigScreen.SCREENWIDTH / 8;
            bm = Bitmap.createScaledBitmap(bm, hw, (int) (bm.getHeight() * ((float) hw / (float) bm.getWidth())),
                    true);

        }
        return bm;
    }

    /**
     * Adds a bitmap as a new layer in both the list and the editor. A bitmap of type "frame" is
     * first scaled to the screen width and replaces any existing frame layer, whose list entry is
     * removed on the UI thread.
     */
    private void createSprite(Bitmap bmSticker, final String type) {
        if (type.equals("frame")) {
            int width = ConfigScreen.SCREENWIDTH;
            int height = (int) (bmSticker.getHeight() * ((float) width / (float) bmSticker.getWidth()));
            bmSticker = Bitmap.createScaledBitmap(bmSticker, width, height, true);
            final EditorOb it = mRectangleEditor.findItemEditorFrame();
            if (it != null) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        listLayer.deleteItem(it.getId());

                    }
                });

            }

        }
        // The layer id is the MD5 text of the current time in milliseconds; the list and the
        // editor both key the layer by it.
        final String id = UtilLib.md5(System.currentTimeMillis() + "");
        final Bitmap bmSprite = bmSticker;
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                // Runs on the handler's thread. The list gets the entry first, so the editor can
                // sort its z-order against the list's order. The layer panel and its toggle appear
                // with the first layer.
                listLayer.addItem(new LayerListOb(bmSprite, type, id));
                mRectangleEditor.addItemEditor(bmSprite, type, id);
                mRectangleEditor.sortZindex(listLayer.getmListItemLayer());
                if (btnShowHideLayer.getVisibility() == View.GONE) {
                    frameListLayer.setVisibility(View.VISIBLE);
                    btnShowHideLayer.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * Creates the layer-list fragment with the settings above and stores it in listLayer.
     * createSprite, showDialogCropItem and loadbackgroundFromAssets use that field, so this must
     * have run, as it does in addViewLayout, before they are called.
     */
    private Fragment getNewDslvFragment() {
        listLayer = DSLVFragment.newInstance(this, mNumHeaders, mNumFooters);
        listLayer.removeMode = mRemoveMode;
        listLayer.removeEnabled = mRemoveEnabled;
        listLayer.dragStartMode = mDragStartMode;
        listLayer.sortEnabled = mSortEnabled;
        listLayer.dragEnabled = mDragEnabled;
        listLayer.setmIDSLVFragment(this);
        return listLayer;

    }

    private int pXstartCapture, pYstartCapture;
    private int pWidthCapture, pHeightCapture;

    /**
     * Sets the rectangle that capture reads: x 0, width and height equal to the square's side, and
     * y = SCREENHEIGHT / 2 − SCREENWIDTH / 2 + height_rec. On 720×1280 that is 640 − 360 + 140 =
     * 420. That value is the distance from the square's lower edge at 860 to the bottom of the
     * screen, matching a y axis that counts up from the bottom.
     */
    public void defineCapture() {
        int wiRec = ConfigScreen.SCREENWIDTH;
        this.pXstartCapture = 0;
        this.pYstartCapture = (int) (ConfigScreen.SCREENHEIGHT / 2 - (ConfigScreen.SCREENWIDTH / 2) + height_rec);
        this.pWidthCapture = wiRec;
        this.pHeightCapture = wiRec;
    }

    @SuppressLint("HandlerLeak")
    final Handler mIHandlerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IHandler iw = (IHandler) msg.obj;
            iw.doWork();

        }
    };

    @Override
    public void handlerDoWork(IHandler pIHandler) {
        Message msg = mIHandlerHandler.obtainMessage(0, pIHandler);
        mIHandlerHandler.sendMessage(msg);
    }

    private boolean checkCamera = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            if (requestCode == requestCodeResult) {
                int p = data.getIntExtra("position", 0);
                Intent maiIntent = new Intent(EditCollageActivity.this, EditCollageActivity.class);
                maiIntent.putExtra("position", p);
                startActivity(maiIntent);
                finish();
            } else if (requestCode == CAMERA_REQUEST || requestCode == GALERY_REQUEST) {
                // The camera answer is read from the URI saved in pickCamera; the gallery answer
                // comes from the intent data.
                final Uri uri = (requestCode == CAMERA_REQUEST) ? mPhotoUri : data.getData();
                showLoading();
                doBackGround(new IDoBackGround() {

                    @Override
                    public void onComplelted() {
                        dismissLoading();
                    }

                    @Override
                    public void onDoBackGround(boolean isCancel) {
                        getBimapFromUri(uri);

                    }
                });

            } else if (requestCode == requestCodeImage) {
                final String linkImage = data.getStringExtra("linkImage");
                final String type = data.getStringExtra("type");
                if (type.equals("background")) {
                    downloadBackground(linkImage);
                } else {
                    doBackGround(new IDoBackGround() {

                        @Override
                        public void onComplelted() {

                        }

                        @Override
                        public void onDoBackGround(boolean isCancel) {
                            getImageFromURL(linkImage, type);

                        }
                    });

                }

            }

        } else if (requestCode == GALERY_REQUEST) {

            if (mOutputFilePath != null) {
                deleteFileNoThrow(mOutputFilePath);
                mOutputFilePath = null;
            }
            if (mPhotoUri != null) {
                deleteFileNoThrow(mPhotoUri + "");
            }

        }

    }

    /**
     * Deletes path if it exists and returns true only when a file was actually deleted. A missing
     * file or a null path gives false instead of an exception.
     */
    private boolean deleteFileNoThrow(final String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                return file.delete();
            }
        } catch (final NullPointerException e) {
            return false;
        }
        return false;
    }

    /**
     * Decodes a file at full size. If the file is missing or cannot be decoded, an error toast is
     * posted and the cell stays empty. Otherwise the scaled bitmap fills the selected cell through
     * createItemClip.
     */
    public void getBimapFromFilePath(final String path) {
        Bitmap bm = null;
        File file = new File(path);
        if (file.exists()) {
            bm = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (bm != null) {
            createItemClip(scaleBitmap(bm));
        } else {
            handlerDoWork(new IHandler() {

                @Override
                public void doWork() {
                    UtilLib.showToast(EditCollageActivity.this, "Images error");

                }
            });
        }

    }

    /**
     * Resolves a content URI to a file system path through MediaStore's DATA column. From API 19 a
     * document URI's id (after the colon of "type:id", if any) is looked up in external images, and
     * an empty string is returned when there is no match; any other URI is queried itself.
     */
    public static String getFilePath(Context context, Uri contentUri) {
        int Build_VERSION = 3;
        try {
            Build_VERSION = Build.VERSION.SDK_INT;
        } catch (final NumberFormatException e) {
        }

        // The version test comes first, so DocumentsContract, which exists only from API 19, is
        // never called on older systems.
        if (Build_VERSION >= 19 && DocumentsContract.isDocumentUri(context, contentUri)) {
            // Will return "image:x*"
            final String wholeID = DocumentsContract.getDocumentId(contentUri);
            // The part after the colon, or the whole id when it has none
            final String id = wholeID.substring(wholeID.indexOf(':') + 1);
            final String[] column = { MediaStore.Images.Media.DATA };
            final String sel = MediaStore.Images.Media._ID + "=?";
            final Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    column, sel, new String[] { id }, null);
            final int columnIndex = cursor.getColumnIndex(column[0]);
            String filePath = "";
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            return filePath;
        } else if (Build_VERSION <= 13 && Build_VERSION >= 11) {
            final String[] proj = { MediaStore.Images.Media.DATA };
            String result = null;
            final CursorLoader cursorLoader = new CursorLoader(context, contentUri, proj, null, null, null);
            final Cursor cursor = cursorLoader.loadInBackground();
            if (cursor != null) {
                final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                result = cursor.getString(columnIndex);
            }
            return result;
        } else {
            // Below 11, and from 14 on whenever the first branch does not apply, the given URI
            // itself is queried and the DATA value of its first row is returned.
            final String[] proj = { MediaStore.Images.Media.DATA };
            final Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            final int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
    }

    /**
     * Replaces the path of photo posClip with the picked photo's path and pushes the list back to
     * MyApplication. It then decodes the image from the URI into the selected cell. A camera pick
     * (checkCamera false) stores the URI's own path; a gallery pick stores the MediaStore path
     * from getFilePath.
     */
    public void getBimapFromUri(Uri uri) {
        int width = ConfigScreen.SCREENWIDTH;
        int height = ConfigScreen.SCREENHEIGHT;
        for (int i = 0; i < mListPhotoSelected.size(); i++) {
            if (i == posClip) {
                if (!checkCamera) {
                    mListPhotoSelected.get(i).photoAbsolutePath = uri.getPath();
                } else {
                    mListPhotoSelected.get(i).photoAbsolutePath = getFilePath(this, uri);
                }

            }
        }
        mApplication.setmListPhotoSelected(mListPhotoSelected);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        options.inJustDecodeBounds = false;
        if (imageWidth <= width && imageHeight <= height) {
            options.inSampleSize = 2;
        }
        Bitmap bmF = null;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            in = getContentResolver().openInputStream(uri);
            bmF = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            // reported below as an image error
            e.printStackTrace();
        }
        if (bmF != null) {
            createItemClip(scaleBitmap(bmF));

        } else {
            handlerDoWork(new IHandler() {

                @Override
                public void doWork() {
                    UtilLib.showToast(EditCollageActivity.this, "Images error");

                }
            });
        }

    }

    /**
     * Asks the media scanner to scan the external storage directory plus "/images/" plus the part
     * of filePath after its last slash. When the scan finishes, the found media entry is deleted
     * if there is one, and the file at filePath itself is deleted.
     */
    public void deleteAndScanFile(final Context context, String filePath) {
        final File file = new File(filePath);
        String fname = filePath.substring(filePath.lastIndexOf("/") + 1);
        Log.i("fpath", fname);
        try {
            MediaScannerConnection.scanFile(context, new String[] { Environment.getExternalStorageDirectory()
                    .toString() + "/images/" + fname }, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    if (uri != null) {
                        context.getContentResolver().delete(uri, null, null);
                    }
                    file.delete();
                    System.out.println("file Deleted :" + file.getPath());
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every layer from the list, posting each removal to the UI thread. It then blurs bm
     * with the given radius through Blur.fastblur and sets the result as the background.
     */
    public void loadbackgroundFromAssets(Bitmap bm, int blurRadius) {
        if (listLayer.mListItemLayer.size() > 0) {
            for (final LayerListOb mListItemLayer : listLayer.mListItemLayer) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        listLayer.deleteItem(mListItemLayer.getId());

                    }
                });

            }

        }
        bm = Blur.fastblur(this, bm, blurRadius);
        mRectangleBackground.reLoad(bm);
    }

    /**
     * Opens a DownloadDialog for the link on the handler's thread. A delivered bitmap first goes
     * through scaleBitmap. Type "GRID" turns it into a sprite on the seasonal-frame layer and
     * resizes the capture rectangle to it. Other types go into a cell or become a sprite, as
     * isClipingCallChoose decides. A null bitmap shows a failure toast.
     */
    public void getImageFromURL(final String linkImage, final String type) {

        handlerDoWork(new IHandler() {

            private ItfBitmap ibitmap = new ItfBitmap() {

                @Override
                public void onCompleted(Bitmap bm) {
                    if (bm != null) {
                        bm = scaleBitmap(bm);
                        if (type.equals("GRID")) {

                            int width = ConfigScreen.SCREENWIDTH;
                            int height = (int) (bm.getHeight() * ((float) width / (float) bm.getWidth()));

                            bm = Bitmap.createScaledBitmap(bm, width, height, true);
                            BitmapTextureAtlas mTextureAtlasCliping = new BitmapTextureAtlas(getTextureManager(),
                                    bm.getWidth(), bm.getHeight(), BitmapTextureFormat.RGBA_8888,
                                    TextureOptions.BILINEAR);

                            final TextureRegion mTextureRegionCliping = BitmapTextureAtlasTextureRegionFactory
                                    .createFromSource(mTextureAtlasCliping,
                                            getAtlasBitmap(bm.getWidth(), bm.getHeight(), bm), 0, 0);
                            mTextureAtlasCliping.load();
                            Sprite mspriteFrameGrid = new Sprite(0, 0, mTextureRegionCliping, mVertexBufferObjectManager);
                            mRectangleClip.attachChild(mspriteFrameGrid);
                            // The capture rectangle now covers the whole bitmap. On 720×1280 with
                            // a 720×720 bitmap and a 140-high top band, y = 1280 − 720 − 140 =
                            // 420, the same value defineCapture gives.
                            pXstartCapture = 0;
                            pYstartCapture = ConfigScreen.SCREENHEIGHT - bm.getHeight()
                                    - (int) mRectangleTop.getHeight();
                            pWidthCapture = bm.getWidth();
                            pHeightCapture = bm.getHeight();
                        } else {
                            if (!isClipingCallChoose) {
                                createSprite(bm, type);
                            } else {
                                createItemClip(bm);
                            }

                        }
                    } else {
                        handlerDoWork(new IHandler() {

                            @Override
                            public void doWork() {
                                UtilLib.showToast(EditCollageActivity.this, "Download image not success");

                            }
                        });

                    }
                }
            };

            @Override
            public void doWork() {
                new DownloadDialog(EditCollageActivity.this, linkImage, ibitmap).show();

            }
        });
    }

    @Override
    protected void onSetContentView() {
        super.onSetContentView();
    }

    /**
     * Builds the content view: a FrameLayout holding the engine's RenderSurfaceView, with the
     * inflated layout_main on top. Every band, panel and button is sized from height_rec. It then
     * wires the sliders and colour pickers, starts filling the thumbnail lists, adds the
     * layer-list fragment and a banner ad, and sets the content view.
     */
    public void addViewLayout() {
        height_rec = (ConfigScreen.SCREENHEIGHT / 2f - ConfigScreen.SCREENWIDTH / 2f) / 2f;
        FrameLayout mLayoutMain = new FrameLayout(this);
        ViewGroup.LayoutParams mLayoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams mLayoutParamuiview = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        this.mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
        ViewGroup.LayoutParams surfaceViewLayoutParams = new ViewGroup.LayoutParams(
                AndengineBaseEditor.createSurfaceViewLayoutParams());
        mLayoutMain.addView(mRenderSurfaceView, surfaceViewLayoutParams);
        View mParentView = View.inflate(this, R.layout.layout_main, null);
        mLayoutMain.addView(mParentView, mLayoutParamuiview);

        layoutTop = (RelativeLayout) mParentView.findViewById(R.id.layoutTop);
        layoutTop.getLayoutParams().height = (int) height_rec;

        btnBackMain = (ImageView) layoutTop.findViewById(R.id.btnBackMain);
        btnBackMain.getLayoutParams().width = (int) height_rec * 1 / 2;
        btnBackMain.getLayoutParams().height = (int) height_rec * 1 / 2;

        btnShare = (ImageView) layoutTop.findViewById(R.id.btnShare);
        btnShare.setVisibility(View.GONE);
        btnShare.getLayoutParams().width = (int) height_rec * 2 / 3;
        btnShare.getLayoutParams().height = (int) height_rec * 2 / 3;

        btnSave = (ImageView) layoutTop.findViewById(R.id.btnSave);
        btnSave.getLayoutParams().width = (int) height_rec * 2 / 3;
        btnSave.getLayoutParams().height = (int) height_rec * 2 / 3;

        btnBackMain.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        frameListLayer = (FrameLayout) mParentView.findViewById(R.id.frameListLayer);

        llFrame = (RelativeLayout) mParentView.findViewById(R.id.layoutOverlay);
        llFrame.getLayoutParams().height = (int) height_rec;

        llAlphaGrid = (RelativeLayout) mParentView.findViewById(R.id.layoutAlphaOverlay);
        llAlphaGrid.getLayoutParams().height = (int) height_rec / 2;
        seekBarAlphaEGrid = (Slider) llAlphaGrid.findViewById(R.id.seekBarAlphaOverlay);
        // The grid-frame alpha slider starts at 100 and feeds onValueChanged; the effect slider
        // below starts at 40 and feeds mChangedEffect.
        seekBarAlphaEGrid.setValue(100);
        seekBarAlphaEGrid.setOnValueChangedListener(this);

        lllistEffect = (LinearLayout) llFrame.findViewById(R.id.layoutListIamgeOverlay);

        layoutBottomMain = (RelativeLayout) mParentView.findViewById(R.id.layoutBottomMain);
        layoutBottomMain.getLayoutParams().height = (int) height_rec;
        llMainMenu = (LinearLayout) layoutBottomMain.findViewById(R.id.llMainMenu);
        llMainMenu.getLayoutParams().width = ConfigScreen.SCREENWIDTH;

        llMainTool = (LinearLayout) layoutBottomMain.findViewById(R.id.llMainTool);
        llMainTool.getLayoutParams().width = ConfigScreen.SCREENWIDTH;

        btnCLoseTool = (LinearLayout) mParentView.findViewById(R.id.btnCLoseTool);
        btnCLoseTool.getLayoutParams().height = (int) height_rec / 2;
        btnCLoseTool.setOnClickListener(this);

        layoutGrid = (RelativeLayout) mParentView.findViewById(R.id.layoutGrid);
        layoutGrid.getLayoutParams().height = (int) height_rec;
        layoutListGrid = (LinearLayout) layoutGrid.findViewById(R.id.layoutListGrid);

        layoutEffect = (RelativeLayout) mParentView.findViewById(R.id.layoutEffect);
        layoutEffect.getLayoutParams().height = (int) height_rec;
        layoutListEffect = (LinearLayout) layoutEffect.findViewById(R.id.layoutListEffect);

        layoutAlphaEffect = (RelativeLayout) mParentView.findViewById(R.id.layoutAlphaEffect);
        layoutAlphaEffect.getLayoutParams().height = (int) height_rec / 2;

        seekBarAlphaEffect = (Slider) layoutAlphaEffect.findViewById(R.id.seekBarAlphaEffect);
        seekBarAlphaEffect.setValue(40);
        seekBarAlphaEffect.setOnValueChangedListener(mChangedEffect());

        llTips = (RelativeLayout) mParentView.findViewById(R.id.llSticker);
        llTips.getLayoutParams().height = (int) height_rec;
        llListTips = (LinearLayout) llTips.findViewById(R.id.llListSticker);

        llPickColorTips = (LinearLayout) mParentView.findViewById(R.id.llPickColorTips);
        llPickColorTips.getLayoutParams().height = (int) height_rec / 2;

        LineColorPicker colorPickerTips = (LineColorPicker) llPickColorTips.findViewById(R.id.colorPickerTips);
        int[] aColorTips = new int[palleteTips.length];
        for (int i = 0; i < aColorTips.length; i++) {
            aColorTips[i] = android.graphics.Color.parseColor(palleteTips[i]);
        }
        colorPickerTips.setColors(aColorTips);

        llChooseColor = (LinearLayout) mParentView.findViewById(R.id.llChooseColor);
        llChooseColor.getLayoutParams().height = (int) height_rec;
        btnSelectColor = (LinearLayout) llChooseColor.findViewById(R.id.btnSelectColor);
        btnSelectPattern = (LinearLayout) llChooseColor.findViewById(R.id.btnSelectPattern);

        btnSelectColor.setOnClickListener(this);
        btnSelectPattern.setOnClickListener(this);

        // The colour button starts disabled and highlighted, matching the starting checkBackground
        // value false, under which clickButtonFunction opens the colour picker.
        btnSelectColor.setEnabled(false);
        btnSelectPattern.setEnabled(true);
        btnSelectColor.setBackgroundColor(getResources().getColor(R.color.app_backfround));

        layoutColorPicker = (LinearLayout) mParentView.findViewById(R.id.layoutColorPicker);
        layoutColorPicker.getLayoutParams().height = (int) height_rec;
        colorPicker = (LineColorPicker) layoutColorPicker.findViewById(R.id.colorPicker);
        colorPicker.getLayoutParams().height = (int) height_rec / 2;
        colorPicker2 = (LineColorPicker) layoutColorPicker.findViewById(R.id.colorPicke2);
        colorPicker2.getLayoutParams().height = (int) height_rec / 2;

        int[] aColor = new int[pallete.length];
        for (int i = 0; i < aColor.length; i++) {
            aColor[i] = android.graphics.Color.parseColor(pallete[i]);
        }
        colorPicker.setColors(aColor);
        // The second picker offers the colours UtilLib.generateColors produces from blue and red
        // with a count of 50. Both frame pickers get the same kind of listener.
        colorPicker2.setColors(UtilLib.generateColors(android.graphics.Color.BLUE, android.graphics.Color.RED, 50));

        colorPickerTips.setOnColorChangedListener(mChangedListenerTips());
        colorPicker2.setOnColorChangedListener(mChangedListener());
        colorPicker.setOnColorChangedListener(mChangedListener());

        // Each of these fills its list on a worker thread and posts the addView calls, so the
        // panels fill shortly after the content view is set.
        addMenuBot();
        addMenuTool();
        addGrid();
        addFrame(lstGra);
        addEffect();
        addTips();

        // The layer toggle is 18 percent of the screen width wide, with a 119:29 shape. On a
        // 720-wide screen widfh = 129.6, and (int) 129.6 × 29 / 119 = 3741 / 119 = 31 by integer
        // division.
        float widfh = (float) ConfigScreen.SCREENWIDTH / 100f * 18f;
        float height2 = (int) widfh * 29 / 119;
        btnShowHideLayer = (ImageView) mParentView.findViewById(R.id.btnShowHideLayer);
        btnShowHideLayer.getLayoutParams().width = (int) widfh;
        btnShowHideLayer.getLayoutParams().height = (int) height2;
        btnShowHideLayer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handlerDoWork(new IHandler() {

                    @Override
                    public void doWork() {
                        if (frameListLayer.getVisibility() == View.GONE) {
                            frameListLayer.setVisibility(View.VISIBLE);
                            btnShowHideLayer.setImageResource(R.drawable.btn_show_hide_layer_close);
                        } else {
                            frameListLayer.setVisibility(View.GONE);
                            btnShowHideLayer.setImageResource(R.drawable.btn_show_hide_layer);
                        }

                    }
                });

            }
        });
        layoutRight = (LinearLayout) mParentView.findViewById(R.id.layoutRight);
        layoutRight.getLayoutParams().width = (int) widfh;
        PW = (int) widfh;
        layoutBottom = (RelativeLayout) mParentView.findViewById(R.id.layoutBottom);
        layoutBottom.getLayoutParams().height = (int) height_rec * 2;
        frameListLayer.setVisibility(View.GONE);
        btnShowHideLayer.setVisibility(View.GONE);

        // Adding the fragment assigns listLayer through getNewDslvFragment; the transaction itself
        // completes later.
        getFragmentManager().beginTransaction().add(R.id.frameListLayer, getNewDslvFragment()).commit();
        this.addAdmobBaner(R.id.layoutAdmob, mParentView, null, Config.adMobKey, AdSize.BANNER);
        setContentView(mLayoutMain, mLayoutParam);
        showAdmobFullScreenWhenIsLoad(Config.ADMOB_FULL);
    }

    /**
     * Listener for both frame colour pickers: switches to colour mode, stores the colour and
     * reloads the frame and background.
     */
    private OnColorChangedListener mChangedListener() {
        return new OnColorChangedListener() {

            @Override
            public void onColorChanged(int c) {
                checkIsColor = true;
                intColor = c;
                loadFrameFromAssets();
            }
        };
    }

    /**
     * Listener for the seasonal-frame colour picker: stores the colour and reloads the last chosen
     * seasonal frame so the new tint is applied.
     */
    private OnColorChangedListener mChangedListenerTips() {
        return new OnColorChangedListener() {

            @Override
            public void onColorChanged(int c) {
                Log.e("ABC", "c= " + c);
                colorTips = c;
                loadTips(tipsOld);
            }
        };
    }

    /**
     * Fills mArrayListCollage with nine groups of grid thumbnails. onCreate offers the group at
     * index j when j + 1 photos were picked. Each CollageOb keeps a drawable and two numbers that
     * the grid panel reads back with getPos and getGird.
     */
    private void addListCollage() {
        ArrayList<CollageOb> mCurentGrid1 = new ArrayList<CollageOb>();
        mCurentGrid1.add(new CollageOb(R.drawable.hh1, 1, 1));
        mCurentGrid1.add(new CollageOb(R.drawable.hh94, 1, 94));
        mCurentGrid1.add(new CollageOb(R.drawable.hh95, 1, 95));
        mCurentGrid1.add(new CollageOb(R.drawable.hh96, 1, 96));
        mCurentGrid1.add(new CollageOb(R.drawable.hh97, 1, 97));
        mCurentGrid1.add(new CollageOb(R.drawable.hh98, 1, 98));
        mCurentGrid1.add(new CollageOb(R.drawable.hh99, 1, 99));
        mCurentGrid1.add(new CollageOb(R.drawable.hh100, 1, 100));
        mCurentGrid1.add(new CollageOb(R.drawable.hh101, 1, 101));
        mCurentGrid1.add(new CollageOb(R.drawable.hh102, 1, 102));
        mCurentGrid1.add(new CollageOb(R.drawable.hh103, 1, 103));
        mCurentGrid1.add(new CollageOb(R.drawable.hh104, 1, 104));
        mCurentGrid1.add(new CollageOb(R.drawable.hh105, 1, 105));
        mCurentGrid1.add(new CollageOb(R.drawable.hh106, 1, 106));
        mCurentGrid1.add(new CollageOb(R.drawable.hh107, 1, 107));
        mCurentGrid1.add(new CollageOb(R.drawable.hh108, 1, 108));
        mCurentGrid1.add(new CollageOb(R.drawable.hh109, 1, 109));

        ArrayList<CollageOb> mCurentGrid2 = new ArrayList<CollageOb>();
        mCurentGrid2.add(new CollageOb(R.drawable.hh110, 2, 110));
        mCurentGrid2.add(new CollageOb(R.drawable.hh111, 2, 111));
        mCurentGrid2.add(new CollageOb(R.drawable.hh112, 2, 112));
        mCurentGrid2.add(new CollageOb(R.drawable.hh113, 2, 113));
        mCurentGrid2.add(new CollageOb(R.drawable.hh114, 8, 114));
        mCurentGrid2.add(new CollageOb(R.drawable.hh115, 2, 115));
        mCurentGrid2.add(new CollageOb(R.drawable.hh116, 2, 116));
        mCurentGrid2.add(new CollageOb(R.drawable.hh117, 3, 117));
        mCurentGrid2.add(new CollageOb(R.drawable.hh118, 8, 118));
        mCurentGrid2.add(new CollageOb(R.drawable.hh119, 8, 119));
        mCurentGrid2.add(new CollageOb(R.drawable.hh120, 8, 120));
        mCurentGrid2.add(new CollageOb(R.drawable.hh121, 11, 121));
        mCurentGrid2.add(new CollageOb(R.drawable.hh122, 11, 122));
        mCurentGrid2.add(new CollageOb(R.drawable.hh123, 11, 123));

        mCurentGrid2.add(new CollageOb(R.drawable.hh2, 2, 2));
        mCurentGrid2.add(new CollageOb(R.drawable.hh3, 3, 3));
        mCurentGrid2.add(new CollageOb(R.drawable.hh4, 4, 4));
        mCurentGrid2.add(new CollageOb(R.drawable.hh5, 5, 5));
        mCurentGrid2.add(new CollageOb(R.drawable.hh6, 6, 6));
        mCurentGrid2.add(new CollageOb(R.drawable.hh7, 7, 7));
        mCurentGrid2.add(new CollageOb(R.drawable.hh8, 8, 8));
        mCurentGrid2.add(new CollageOb(R.drawable.hh9, 9, 9));
        mCurentGrid2.add(new CollageOb(R.drawable.hh10, 10, 10));
        mCurentGrid2.add(new CollageOb(R.drawable.hh11, 11, 11));
        mCurentGrid2.add(new CollageOb(R.drawable.hh12, 12, 12));
        mCurentGrid2.add(new CollageOb(R.drawable.hh13, 13, 13));
        mCurentGrid2.add(new CollageOb(R.drawable.hh14, 14, 14));
        mCurentGrid2.add(new CollageOb(R.drawable.hh15, 15, 15));

        ArrayList<CollageOb> mCurentGrid3 = new ArrayList<CollageOb>();
        mCurentGrid3.add(new CollageOb(R.drawable.hh124, 20, 124));
        mCurentGrid3.add(new CollageOb(R.drawable.hh125, 20, 125));
        mCurentGrid3.add(new CollageOb(R.drawable.hh126, 20, 126));
        mCurentGrid3.add(new CollageOb(R.drawable.hh127, 20, 127));
        mCurentGrid3.add(new CollageOb(R.drawable.hh128, 20, 128));

        mCurentGrid3.add(new CollageOb(R.drawable.hh16, 16, 16));
        mCurentGrid3.add(new CollageOb(R.drawable.hh17, 17, 17));
        mCurentGrid3.add(new CollageOb(R.drawable.hh18, 18, 18));
        mCurentGrid3.add(new CollageOb(R.drawable.hh19, 19, 19));
        mCurentGrid3.add(new CollageOb(R.drawable.hh20, 20, 20));
        mCurentGrid3.add(new CollageOb(R.drawable.hh21, 21, 21));
        mCurentGrid3.add(new CollageOb(R.drawable.hh22, 22, 22));
        mCurentGrid3.add(new CollageOb(R.drawable.hh23, 23, 23));
        mCurentGrid3.add(new CollageOb(R.drawable.hh24, 24, 24));
        mCurentGrid3.add(new CollageOb(R.drawable.hh25, 25, 25));
        mCurentGrid3.add(new CollageOb(R.drawable.hh26, 26, 26));
        mCurentGrid3.add(new CollageOb(R.drawable.hh27, 27, 27));
        mCurentGrid3.add(new CollageOb(R.drawable.hh28, 28, 28));
        mCurentGrid3.add(new CollageOb(R.drawable.hh29, 29, 29));

        ArrayList<CollageOb> mCurentGrid4 = new ArrayList<CollageOb>();
        mCurentGrid4.add(new CollageOb(R.drawable.hh129, 32, 129));
        mCurentGrid4.add(new CollageOb(R.drawable.hh130, 45, 130));

        mCurentGrid4.add(new CollageOb(R.drawable.hh30, 30, 30));
        mCurentGrid4.add(new CollageOb(R.drawable.hh31, 31, 31));
        mCurentGrid4.add(new CollageOb(R.drawable.hh32, 32, 32));
        mCurentGrid4.add(new CollageOb(R.drawable.hh33, 33, 33));
        mCurentGrid4.add(new CollageOb(R.drawable.hh34, 34, 34));
        mCurentGrid4.add(new CollageOb(R.drawable.hh35, 35, 35));
        mCurentGrid4.add(new CollageOb(R.drawable.hh36, 36, 36));
        mCurentGrid4.add(new CollageOb(R.drawable.hh37, 37, 37));
        mCurentGrid4.add(new CollageOb(R.drawable.hh38, 38, 38));
        mCurentGrid4.add(new CollageOb(R.drawable.hh39, 39, 39));
        mCurentGrid4.add(new CollageOb(R.drawable.hh40, 40, 40));
        mCurentGrid4.add(new CollageOb(R.drawable.hh41, 41, 41));
        mCurentGrid4.add(new CollageOb(R.drawable.hh42, 42, 42));
        mCurentGrid4.add(new CollageOb(R.drawable.hh43, 43, 43));
        mCurentGrid4.add(new CollageOb(R.drawable.hh44, 44, 44));
        mCurentGrid4.add(new CollageOb(R.drawable.hh45, 45, 45));
        mCurentGrid4.add(new CollageOb(R.drawable.hh46, 46, 46));
        mCurentGrid4.add(new CollageOb(R.drawable.hh47, 47, 47));
        mCurentGrid4.add(new CollageOb(R.drawable.hh48, 48, 48));

        ArrayList<CollageOb> mCurentGrid5 = new ArrayList<CollageOb>();
        mCurentGrid5.add(new CollageOb(R.drawable.hh49, 49, 49));
        mCurentGrid5.add(new CollageOb(R.drawable.hh50, 50, 50));
        mCurentGrid5.add(new CollageOb(R.drawable.hh51, 51, 51));
        mCurentGrid5.add(new CollageOb(R.drawable.hh52, 52, 52));
        mCurentGrid5.add(new CollageOb(R.drawable.hh53, 53, 53));
        mCurentGrid5.add(new CollageOb(R.drawable.hh54, 54, 54));
        mCurentGrid5.add(new CollageOb(R.drawable.hh55, 55, 55));
        mCurentGrid5.add(new CollageOb(R.drawable.hh56, 56, 56));
        mCurentGrid5.add(new CollageOb(R.drawable.hh57, 57, 57));

        ArrayList<CollageOb> mCurentGrid6 = new ArrayList<CollageOb>();
        mCurentGrid6.add(new CollageOb(R.drawable.hh58, 58, 58));
        mCurentGrid6.add(new CollageOb(R.drawable.hh59, 59, 59));
        mCurentGrid6.add(new CollageOb(R.drawable.hh60, 60, 60));
        mCurentGrid6.add(new CollageOb(R.drawable.hh61, 61, 61));
        mCurentGrid6.add(new CollageOb(R.drawable.hh62, 62, 62));
        mCurentGrid6.add(new CollageOb(R.drawable.hh63, 63, 63));
        mCurentGrid6.add(new CollageOb(R.drawable.hh64, 64, 64));
        mCurentGrid6.add(new CollageOb(R.drawable.hh65, 65, 65));
        mCurentGrid6.add(new CollageOb(R.drawable.hh66, 66, 66));
        mCurentGrid6.add(new CollageOb(R.drawable.hh67, 67, 67));
        mCurentGrid6.add(new CollageOb(R.drawable.hh68, 68, 68));
        mCurentGrid6.add(new CollageOb(R.drawable.hh69, 69, 69));
        mCurentGrid6.add(new CollageOb(R.drawable.hh70, 70, 70));
        mCurentGrid6.add(new CollageOb(R.drawable.hh71, 71, 71));

        ArrayList<CollageOb> mCurentGrid7 = new ArrayList<CollageOb>();
        mCurentGrid7.add(new CollageOb(R.drawable.hh72, 72, 72));
        mCurentGrid7.add(new CollageOb(R.drawable.hh73, 73, 73));
        mCurentGrid7.add(new CollageOb(R.drawable.hh74, 74, 74));
        mCurentGrid7.add(new CollageOb(R.drawable.hh75, 75, 75));
        mCurentGrid7.add(new CollageOb(R.drawable.hh76, 76, 76));
        mCurentGrid7.add(new CollageOb(R.drawable.hh77, 77, 77));
        mCurentGrid7.add(new CollageOb(R.drawable.hh78, 78, 78));

        ArrayList<CollageOb> mCurentGrid8 = new ArrayList<CollageOb>();
        mCurentGrid8.add(new CollageOb(R.drawable.hh79, 79, 79));
        mCurentGrid8.add(new CollageOb(R.drawable.hh80, 80, 80));
        mCurentGrid8.add(new CollageOb(R.drawable.hh81, 81, 81));
        mCurentGrid8.add(new CollageOb(R.drawable.hh82, 82, 82));
        mCurentGrid8.add(new CollageOb(R.drawable.hh83, 83, 83));
        mCurentGrid8.add(new CollageOb(R.drawable.hh84, 84, 84));
        mCurentGrid8.add(new CollageOb(R.drawable.hh85, 85, 85));
        mCurentGrid8.add(new CollageOb(R.drawable.hh86, 86, 86));

        ArrayList<CollageOb> mCurentGrid9 = new ArrayList<CollageOb>();
        mCurentGrid9.add(new CollageOb(R.drawable.hh87, 87, 87));
        mCurentGrid9.add(new CollageOb(R.drawable.hh88, 88, 88));
        mCurentGrid9.add(new CollageOb(R.drawable.hh89, 89, 89));
        mCurentGrid9.add(new CollageOb(R.drawable.hh90, 90, 90));
        mCurentGrid9.add(new CollageOb(R.drawable.hh91, 91, 91));
        mCurentGrid9.add(new CollageOb(R.drawable.hh92, 92, 92));
        mCurentGrid9.add(new CollageOb(R.drawable.hh93, 93, 93));
        mArrayListCollage.add(mCurentGrid1);
        mArrayListCollage.add(mCurentGrid2);
        mArrayListCollage.add(mCurentGrid3);
        mArrayListCollage.add(mCurentGrid4);
        mArrayListCollage.add(mCurentGrid5);
        mArrayListCollage.add(mCurentGrid6);
        mArrayListCollage.add(mCurentGrid7);
        mArrayListCollage.add(mCurentGrid8);
        mArrayListCollage.add(mCurentGrid9);

    }

    /**
     * Gradient thumbnails for the pattern panel. Thumbnail i loads asset grad(i + 1).png, so this
     * array and the asset files must stay in the same order.
     */
    int[] lstGra = { R.drawable.grad1, R.drawable.grad2, R.drawable.grad3, R.drawable.grad4, R.drawable.grad5,
            R.drawable.grad6, R.drawable.grad7, R.drawable.grad8, R.drawable.grad9, R.drawable.grad10,
            R.drawable.grad11, R.drawable.grad12, R.drawable.grad13, R.drawable.grad14, R.drawable.grad15,
            R.drawable.grad16, R.drawable.grad17, R.drawable.grad18, R.drawable.grad19, R.drawable.grad20,
            R.drawable.grad21, R.drawable.grad22, R.drawable.grad23, R.drawable.grad24, R.drawable.grad25,
            R.drawable.grad26, R.drawable.grad27, R.drawable.grad28, R.drawable.grad29, R.drawable.grad30,
            R.drawable.grad31, R.drawable.grad32, R.drawable.grad33, R.drawable.grad34, R.drawable.grad35,
            R.drawable.grad36, R.drawable.grad37, R.drawable.grad38 };

    /**
     * Overlay-effect thumbnails; thumbnail i loads asset over(i + 1).png through loadEffect.
     */
    int[] lstEF = { R.drawable.over1, R.drawable.over2, R.drawable.over3, R.drawable.over4, R.drawable.over5,
            R.drawable.over6, R.drawable.over7, R.drawable.over8, R.drawable.over9, R.drawable.over10,
            R.drawable.over11, R.drawable.over12, R.drawable.over13, R.drawable.over14, R.drawable.over15,
            R.drawable.over16, R.drawable.over17, R.drawable.over18, R.drawable.over19, R.drawable.over20,
            R.drawable.over21, R.drawable.over22, R.drawable.over23, R.drawable.over24, R.drawable.over25 };

    /**
     * Seasonal-frame thumbnails; thumbnail i loads christmas_frame(i + 1).png from Config.TIPS
     * through loadTips.
     */
    int[] lstTips = { R.drawable.christmas_frame1, R.drawable.christmas_frame2, R.drawable.christmas_frame3,
            R.drawable.christmas_frame4, R.drawable.christmas_frame5, R.drawable.christmas_frame6,
            R.drawable.christmas_frame7, R.drawable.christmas_frame8 };
    /**
     * Tint of the seasonal frame. It starts as #c54657, which is also an entry of palleteTips.
     */
    private int colorTips = 0xffc54657;
    /**
     * Number of the last chosen seasonal frame, used to reload it when its colour changes; it
     * stays 1 until a thumbnail is tapped.
     */
    private int tipsOld = 1;

    /**
     * Fills the seasonal-frame panel on a worker thread. The first thumbnail means no frame: it
     * unloads the texture, removes the sprite and hides the layer. Then comes one thumbnail per
     * lstTips entry, which shows the layer and loads frame pos + 1. Views are inflated on the
     * worker thread but added to the list through handlerDoWork.
     */
    public void addTips() {

        new Thread(new Runnable() {

            public void run() {
                final View itemView0 = View.inflate(EditCollageActivity.this, R.layout.item_over, null);
                ImageView over0 = (ImageView) itemView0.findViewById(R.id.image);
                over0.setImageResource(R.drawable.no_image_grid);
                over0.getLayoutParams().width = (int) height_rec;
                over0.getLayoutParams().height = (int) height_rec;
                ImageView bg0 = (ImageView) itemView0.findViewById(R.id.item_select_over);
                bg0.setVisibility(View.GONE);
                itemView0.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mBitmapTextureAtlasnTips != null) {
                            mBitmapTextureAtlasnTips.unload();
                        }
                        if (mSpriteTips != null) {
                            removeEntity(mSpriteTips);
                        }
                        if (mViewOLdTips == null) {
                            mViewOLdTips = itemView0;
                        } else if (mViewOLdTips == itemView0) {
                            return;
                        }

                        mViewOLdTips = itemView0;
                        mRectangleClip.setVisible(false);
                    }
                });
                handlerDoWork(new IHandler() {

                    @Override
                    public void doWork() {
                        llListTips.addView(itemView0);
                    }
                });

                for (int i = 0; i < lstTips.length; i++) {
                    final View itemView = View.inflate(EditCollageActivity.this, R.layout.item_over, null);
                    ImageView over = (ImageView) itemView.findViewById(R.id.image);
                    over.setImageResource(lstTips[i]);
                    over.getLayoutParams().width = (int) height_rec;
                    over.getLayoutParams().height = (int) height_rec;
                    ImageView bg = (ImageView) itemView.findViewById(R.id.item_select_over);
                    bg.setVisibility(View.GONE);
                    final int pos = i;
                    itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (mViewOLdTips == null) {
                                mViewOLdGrid = itemView;
                            } else if (mViewOLdTips == itemView) {
                                return;
                            }

                            mViewOLdTips = itemView;
                            mRectangleClip.setVisible(true);
                            // Remembered so that a later colour change reloads this same frame
                            // with the new tint.
                            tipsOld = pos + 1;
                            loadTips(tipsOld);
                        }
                    });
                    handlerDoWork(new IHandler() {

                        @Override
                        public void doWork() {
                            llListTips.addView(itemView);
                        }
                    });
                }

            }
        }).start();

    }

    /**
     * Loads asset christmas_frame + pX + .png into a fresh texture, unloading the previous one
     * first. It then puts a new sprite on the seasonal-frame layer. When a sprite already exists,
     * it is removed first and the new one is added in the removal's callback.
     */
    public void loadTips(int pX) {
        Bitmap bmFave = ((BitmapDrawable) UtilLib.getDrawableFromAssets(this, Config.TIPS + "christmas_frame" + pX
                + ".png")).getBitmap();
        if (mBitmapTextureAtlasnTips != null) {
            mBitmapTextureAtlasnTips.unload();
        }
        mBitmapTextureAtlasnTips = new BitmapTextureAtlas(getTextureManager(), bmFave.getWidth(), bmFave.getHeight(),
                BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        final TextureRegion mITextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(
                mBitmapTextureAtlasnTips, getAtlasBitmap(bmFave.getWidth(), bmFave.getHeight(), bmFave), 0, 0);
        mBitmapTextureAtlasnTips.load();
        if (mSpriteTips != null) {
            this.removeEntity(mSpriteTips, new IClose() {

                @Override
                public void onClose() {
                    addSpriteTips(mITextureRegion);

                }
            });
        } else {
            addSpriteTips(mITextureRegion);
        }

    }

    /**
     * Creates the seasonal-frame sprite as a SCREENWIDTH square at the layer's origin, tints it
     * with colorTips and attaches it to mRectangleClip.
     */
    public void addSpriteTips(TextureRegion textureRegionn) {
        float w = ConfigScreen.SCREENWIDTH;
        mSpriteTips = new Sprite(0, 0, w, w, textureRegionn, mVertexBufferObjectManager);
        mSpriteTips.setColor(android.graphics.Color.red(colorTips) / 255f, android.graphics.Color.green(colorTips) / 255f,
                android.graphics.Color.blue(colorTips) / 255f);
        mRectangleClip.attachChild(mSpriteTips);
    }

    /**
     * Fills the effect panel the same way addTips fills its panel. A no-effect thumbnail unloads
     * the overlay texture and removes its sprite. Then comes one thumbnail per lstEF entry, which
     * loads effect pos + 1.
     */
    public void addEffect() {

        new Thread(new Runnable() {

            public void run() {
                final View itemView0 = View.inflate(EditCollageActivity.this, R.layout.item_over, null);
                ImageView over0 = (ImageView) itemView0.findViewById(R.id.image);
                over0.setImageResource(R.drawable.no_image_grid);
                over0.getLayoutParams().width = (int) height_rec;
                over0.getLayoutParams().height = (int) height_rec;
                ImageView bg0 = (ImageView) itemView0.findViewById(R.id.item_select_over);
                bg0.setVisibility(View.GONE);
                itemView0.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (mBitmapTextureAtlasnEffect != null) {
                            mBitmapTextureAtlasnEffect.unload();
                        }
                        if (mSpriteEffect != null) {
                            removeEntity(mSpriteEffect);
                        }
                        if (mViewOLdEfect == null) {
                            mViewOLdEfect = itemView0;
                        } else if (mViewOLdEfect == itemView0) {
                            return;
                        }

                        mViewOLdEfect = itemView0;
                    }
                });
                handlerDoWork(new IHandler() {

                    @Override
                    public void doWork() {
                        layoutListEffect.addView(itemView0);
                    }
                });

                for (int i = 0; i < lstEF.length; i++) {
                    final View itemView = View.inflate(EditCollageActivity.this, R.layout.item_over, null);
                    ImageView over = (ImageView) itemView.findViewById(R.id.image);
                    over.setImageResource(lstEF[i]);
                    over.getLayoutParams().width = (int) height_rec;
                    over.getLayoutParams().height = (int) height_rec;
                    ImageView bg = (ImageView) itemView.findViewById(R.id.item_select_over);
                    bg.setVisibility(View.GONE);
                    final int pos = i;
                    itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (mViewOLdEfect == null) {
                                mViewOLdGrid = itemView;
                            } else if (mViewOLdEfect == itemView) {
                                return;
                            }

                            mViewOLdEfect = itemView;
                            loadEffect(pos + 1);
                        }
                    });
                    handlerDoWork(new IHandler() {

                        @Override
                        public void doWork() {
                            layoutListEffect.addView(itemView);
                        }
                    });
                }

            }
        }).start();

    }

    /**
     * Loads asset over + pX + .png under Config.EFFECT into a fresh texture, unloading the
     * previous one. When an overlay sprite exists, it is replaced through removeEntity's callback.
     */
    public void loadEffect(int pX) {
        Bitmap bmFave = ((BitmapDrawable) UtilLib.getDrawableFromAssets(this, Config.EFFECT + "over" + pX + ".png"))
                .getBitmap();
        if (mBitmapTextureAtlasnEffect != null) {
            mBitmapTextureAtlasnEffect.unload();
        }
        mBitmapTextureAtlasnEffect = new BitmapTextureAtlas(getTextureManager(), bmFave.getWidth(), bmFave.getHeight(),
                BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        final TextureRegion mITextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(
                mBitmapTextureAtlasnEffect, getAtlasBitmap(bmFave.getWidth(), bmFave.getHeight(), bmFave), 0, 0);
        mBitmapTextureAtlasnEffect.load();
        if (mSpriteEffect != null) {
            this.removeEntity(mSpriteEffect, new IClose() {

                @Override
                public void onClose() {
                    addSpriteEffect(mITextureRegion);

                }
            });
        } else {
            addSpriteEffect(mITextureRegion);
        }

    }

    /**
     * Sizes the overlay from the capture rectangle and the texture's proportions. With the default
     * 720×720 rectangle the else branch runs: width = 720 and height = 720 × texture width /
     * texture height, which is 720 for a square texture. The starting alpha comes from the effect
     * slider, where 40 gives 0.4.
     */
    public void addSpriteEffect(ITextureRegion backgroundTextureRegion) {
        float width, height;
        if (pWidthCapture > pHeightCapture) {
            height = pWidthCapture;
            width = height * backgroundTextureRegion.getHeight() / backgroundTextureRegion.getWidth();
        } else {
            width = pHeightCapture;
            height = width * backgroundTextureRegion.getWidth() / backgroundTextureRegion.getHeight();
        }
        mSpriteEffect = new Sprite(0, 0, width, height, backgroundTextureRegion, mVertexBufferObjectManager);
        mSpriteEffect.setAlpha((float) seekBarAlphaEffect.getValue() / 100f);
        mOverRec.attachChild(mSpriteEffect);

    }

    /**
     * Fills the grid panel from mCurentGird on a worker thread: a no-grid thumbnail that unloads
     * the frame image, then one thumbnail per group entry. Tapping an entry stores its pos and
     * gird numbers, rebuilds the cells for that pos, reloads the frame image for that gird and
     * hides the panel.
     */
    public void addGrid() {
        new Thread(new Runnable() {

            public void run() {
                final View itemView0 = View.inflate(EditCollageActivity.this, R.layout.item_over, null);
                ImageView over0 = (ImageView) itemView0.findViewById(R.id.image);
                over0.setImageResource(R.drawable.no_image_grid);
                over0.getLayoutParams().width = (int) height_rec;
                over0.getLayoutParams().height = (int) height_rec;
                ImageView bg0 = (ImageView) itemView0.findViewById(R.id.item_select_over);
                bg0.setVisibility(View.GONE);
                itemView0.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (mViewOLdGrid == null) {
                            mViewOLdGrid = itemView0;
                        } else if (mViewOLdGrid == itemView0) {
                            return;
                        }

                        mViewOLdGrid = itemView0;

                        mRectangleFrame.unLoad();
                    }
                });
                handlerDoWork(new IHandler() {

                    @Override
                    public void doWork() {
                        layoutListGrid.addView(itemView0);
                    }
                });

                for (int i = 0; i < mCurentGird.size(); i++) {
                    final View itemView = View.inflate(EditCollageActivity.this, R.layout.item_over, null);
                    ImageView over = (ImageView) itemView.findViewById(R.id.image);
                    over.setImageResource(mCurentGird.get(i).getImage());
                    over.getLayoutParams().width = (int) height_rec;
                    over.getLayoutParams().height = (int) height_rec;
                    ImageView bg = (ImageView) itemView.findViewById(R.id.item_select_over);
                    bg.setVisibility(View.GONE);
                    final int pos = i;
                    itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (mViewOLdGrid == null) {
                                mViewOLdGrid = itemView;
                            } else if (mViewOLdGrid == itemView) {
                                return;
                            }

                            mViewOLdGrid = itemView;
                            numberFrame = mCurentGird.get(pos).getPos();
                            numberGrid = mCurentGird.get(pos).getGird();
                            createClipingFrame(numberFrame);
                            loadFrameFromAssets();
                            hidellGrid();
                        }
                    });
                    handlerDoWork(new IHandler() {

                        @Override
                        public void doWork() {
                            layoutListGrid.addView(itemView);
                        }
                    });
                }

            }
        }).start();

    }

    /**
     * Clears and refills the gradient panel with round thumbnails from lst. Tapping thumbnail pos
     * switches to gradient mode with idOver = pos and reloads, so both the background and the
     * frame then use grad(pos + 1).png.
     */
    public void addFrame(final int[] lst) {
        lllistEffect.removeAllViews();
        new Thread(new Runnable() {

            public void run() {

                for (int i = 0; i < lst.length; i++) {
                    final View itemView = View.inflate(EditCollageActivity.this, R.layout.item_grad, null);
                    CircleImageView over = (CircleImageView) itemView.findViewById(R.id.image);
                    over.setBorderWidth(5);
                    over.setBorderColor(android.graphics.Color.parseColor("#ffffff"));
                    over.setImageResource(lst[i]);
                    over.getLayoutParams().width = (int) height_rec*1;
                    over.getLayoutParams().height = (int) height_rec*1;
                    ImageView bg = (ImageView) itemView.findViewById(R.id.item_select_over);
                    bg.setVisibility(View.GONE);
                    final int pos = i;
                    itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (mViewOLdFrame == null) {
                                mViewOLdFrame = itemView;
                            } else if (mViewOLdFrame == itemView) {
                                return;
                            }
                            checkIsColor = false;
                            idOver = pos;
                            loadFrameFromAssets();
                            mViewOLdFrame = itemView;

                        }

                    });
                    handlerDoWork(new IHandler() {

                        @Override
                        public void doWork() {
                            lllistEffect.addView(itemView);
                        }
                    });
                }

            }
        }).start();

    }

    /**
     * Shows a full-screen ad only when UtilLib.getRandomIndex(1, 5) returns 1.
     */
    private void showAdsFullRadom() {
        final int rd = UtilLib.getRandomIndex(1, 5);
        if (rd == 1) {
            showAdmobFullScreenWhenIsLoad(Config.ADMOB_FULL);
        }

    }

    /**
     * Fills the four-item bottom menu (effect, grid, background, frame) on a worker thread, with
     * item 1 starting pressed and opening the grid panel. Tapping the pressed item again closes
     * every panel and clears the selection. Tapping another item closes the other panels, opens
     * its own, removes the red outline and moves the pressed overlay to it.
     */
    public void addMenuBot() {

        new Thread(new Runnable() {
            public void run() {
                int w = ConfigScreen.SCREENWIDTH / 4;
                for (int i = 0; i < idMenuBot.length; i++) {
                    final View itemView = View.inflate(EditCollageActivity.this, R.layout.item_menu_bot, null);
                    final ImageView over = (ImageView) itemView.findViewById(R.id.imag_n);
                    over.setImageResource(idMenuBot[i]);
                    over.getLayoutParams().width = w;
                    over.getLayoutParams().height = (int) height_rec;
                    final ImageView ov = (ImageView) itemView.findViewById(R.id.imag_p);
                    ov.getLayoutParams().width = w;
                    ov.getLayoutParams().height = (int) height_rec;
                    // The grid item starts selected, matching the grid panel that
                    // createClipingFrame also shows once the cells are ready.
                    if (i == 1) {
                        ov.setVisibility(View.VISIBLE);
                        ov.setImageResource(R.drawable.ic_grid_press);
                        mViewOLdMenuBot = itemView;
                        clickButtonGrid();
                    }
                    final int p = i;
                    itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showAdsFullRadom();
                            if (mViewOLdMenuBot == null) {
                                mViewOLdMenuBot = itemView;
                            } else if (mViewOLdMenuBot == itemView) {
                                hideLayoutColorPick();
                                hideLlFrame();
                                hideLlFunction();
                                hidellGrid();
                                hidellEffect();
                                hidellTips();
                                mViewOLdMenuBot = null;
                                switch (p) {
                                case 0:
                                    ov.setImageResource(R.drawable.ic_effect);
                                    break;
                                case 1:
                                    ov.setImageResource(R.drawable.ic_grid);
                                    break;

                                case 2:
                                    ov.setImageResource(R.drawable.ic_bg);
                                    break;
                                case 3:
                                    ov.setImageResource(R.drawable.ic_frame);
                                    break;

                                }
                                return;
                            }

                            switch (p) {
                            case 0:

                                ov.setImageResource(R.drawable.ic_effect_press);
                                hidellTips();
                                hideLayoutColorPick();
                                hideLlFrame();
                                hideLlFunction();
                                hidellGrid();
                                clickButtonEffect();
                                break;
                            case 1:
                                ov.setImageResource(R.drawable.ic_grid_press);
                                hideLayoutColorPick();
                                hidellTips();
                                hideLlFunction();
                                hideLlFrame();
                                hidellEffect();
                                clickButtonGrid();
                                break;
                            case 2:
                                ov.setImageResource(R.drawable.ic_bg_press);
                                hidellTips();
                                hidellGrid();
                                hideLlFunction();
                                hidellEffect();
                                clickButtonFunction();

                                break;
                            case 3:
                                ov.setImageResource(R.drawable.ic_frame_p);
                                hideLlFunction();
                                hideLayoutColorPick();
                                hideLlFrame();
                                hidellEffect();
                                hidellGrid();
                                clickButtonTips();

                                break;
                            }
                            // The previous item's pressed overlay is hidden before this item's is
                            // shown. When both are the same view, as after a reset, the overlay
                            // ends visible.
                            mRectangleH.detachSelf();
                            ImageView ip = (ImageView) mViewOLdMenuBot.findViewById(R.id.imag_p);
                            ip.setVisibility(View.GONE);
                            mViewOLdMenuBot = itemView;
                            ImageView iv = (ImageView) mViewOLdMenuBot.findViewById(R.id.imag_p);
                            iv.setVisibility(View.VISIBLE);
                        }
                    });

                    handlerDoWork(new IHandler() {

                        @Override
                        public void doWork() {
                            llMainMenu.addView(itemView);
                        }
                    });

                }
            }
        }).start();

    }

    /**
     * Closes all six panels; each hide call posts work only when its panel is currently visible.
     */
    public void hideAll() {
        hidellTips();
        hideLayoutColorPick();
        hideLlFrame();
        hideLlFunction();
        hidellGrid();
        hidellEffect();
    }

    /**
     * Fills the four-item tool bar on a worker thread. The items pick a gallery photo for the
     * current cell, open an external editor app, and flip the selected item horizontally or
     * vertically through mOnClickBtnToolsSprite.
     */
    public void addMenuTool() {
        new Thread(new Runnable() {
            public void run() {
                int w = ConfigScreen.SCREENWIDTH / 4;
                for (int i = 0; i < idMenuTool.length; i++) {
                    final View itemView = View.inflate(EditCollageActivity.this, R.layout.item_menu_bot, null);
                    ImageView over = (ImageView) itemView.findViewById(R.id.imag_n);
                    over.setImageResource(idMenuTool[i]);
                    over.getLayoutParams().width = w;
                    over.getLayoutParams().height = (int) height_rec;
                    ImageView ov = (ImageView) itemView.findViewById(R.id.imag_p);
                    ov.getLayoutParams().width = w;
                    ov.getLayoutParams().height = (int) height_rec;
                    ov.setVisibility(View.GONE);
                    switch (i) {
                    case 0:
                        ov.setImageResource(R.drawable.btn_pick_photo);
                        break;
                    case 1:
                        ov.setImageResource(R.drawable.btn_fillter);
                        break;
                    case 2:
                        ov.setImageResource(R.drawable.btn_flip_h);
                        break;
                    case 3:
                        ov.setImageResource(R.drawable.btn_flip_v);
                        break;
                    }
                    final int p = i;
                    itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            switch (p) {
                            case 0:
                                pickFile();
                                break;
                            case 1:
                                // Launches the other app when appInstalledOrNot reports its
                                // package as installed. Otherwise a dialog offers to open its
                                // details through UtilLib.showDetailApp.
                                if (appInstalledOrNot("com.draveto.quick.photoeditor")) {
                                    Intent intent = getPackageManager().getLaunchIntentForPackage(
                                            "com.draveto.quick.photoeditor");
                                    startActivity(intent);
                                } else {
                                    new MaterialDialog.Builder(EditCollageActivity.this)
                                            .title(R.string.prompt)
                                            .content(R.string.install)
                                            .positiveText(R.string.ok)
                                            .negativeText(R.string.cancel)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog,
                                                        @NonNull DialogAction which) {

                                                    UtilLib.showDetailApp(EditCollageActivity.this,
                                                            "com.draveto.quick.photoeditor");

                                                }
                                            })
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog,
                                                        @NonNull DialogAction which) {
                                                    dialog.dismiss();

                                                }
                                            }).show();
                                }
                                break;
                            case 2:
                                mOnClickBtnToolsSprite.OnFlipClick(true, false);
                                break;
                            case 3:
                                mOnClickBtnToolsSprite.OnFlipClick(false, true);
                                break;
                            }
                        }
                    });

                    handlerDoWork(new IHandler() {

                        @Override
                        public void doWork() {
                            llMainTool.addView(itemView);
                        }
                    });

                }
            }
        }).start();
    }

    int[] idMenuBot = { R.drawable.ic_effect, R.drawable.ic_grid, R.drawable.ic_bg, R.drawable.ic_frame };
    int[] idMenuTool = { R.drawable.ic_photo_pick, R.drawable.ic_fliter, R.drawable.ic_flip_h,
            R.drawable.ic_flip_v };

    private String getNewFilePath() {
        File mDirectory = new File(Config.PATH_MAIN, Config.SAVE_NAME + System.currentTimeMillis() + ".png");
        if (mDirectory != null) {
            return mDirectory.getAbsolutePath();
        }
        new AlertDialog.Builder(EditCollageActivity.this).setTitle(android.R.string.dialog_alert_title)
                .setMessage("Failed to create a new File").show();
        return null;
    }

    /**
     * Toggles the tool bar and its close button. When the bar is GONE it shows both and returns
     * true; otherwise it hides them and returns false.
     */
    public boolean clickButtonTool() {
        if (llMainTool.getVisibility() == View.GONE) {
            setVisiablellnTool(View.VISIBLE);
            hidellnTool();

            return true;

        } else {
            setVisiablellnTool(View.GONE);
            return false;
        }
    }

    public void hidellnTool() {
        if (llMainTool.getVisibility() == View.VISIBLE) {
            setVisiablellnTool(View.GONE);
        }
    }

    /**
     * Applies the visibility to both the tool bar and the close button on the handler's thread.
     * Unless checkTool is set, the bar slides in from the bottom or out to the top.
     */
    public void setVisiablellnTool(final int visiable) {
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                llMainTool.setVisibility(visiable);
                btnCLoseTool.setVisibility(visiable);
                if (!checkTool) {
                    if (visiable == View.VISIBLE) {
                        Animation am = AnimationUtils.loadAnimation(EditCollageActivity.this, R.anim.slide_in_from_bot);
                        llMainTool.startAnimation(am);
                    } else if (visiable == View.GONE) {
                        Animation am = AnimationUtils.loadAnimation(EditCollageActivity.this, R.anim.slide_out_to_top);
                        llMainTool.startAnimation(am);

                    }
                }
            }
        });

    }

    /**
     * Toggles the effect list together with its alpha slider, returning true when the list was
     * GONE and is being shown.
     */
    public boolean clickButtonEffect() {
        if (layoutEffect.getVisibility() == View.GONE) {
            setVisiablellEffect(View.VISIBLE);
            hidellEffect();

            return true;

        } else {
            setVisiablellEffect(View.GONE);
            return false;
        }
    }

    public void hidellEffect() {
        if (layoutEffect.getVisibility() == View.VISIBLE) {
            setVisiablellEffect(View.GONE);
        }
    }

    /**
     * Shows or hides the effect list and its slider together, fading both in or out with one
     * shared animation.
     */
    public void setVisiablellEffect(final int visiable) {
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                layoutEffect.setVisibility(visiable);
                layoutAlphaEffect.setVisibility(visiable);
                if (visiable == View.VISIBLE) {
                    Animation am = AnimationUtils.loadAnimation(EditCollageActivity.this, R.anim.abc_fade_in);
                    layoutEffect.startAnimation(am);
                    layoutAlphaEffect.startAnimation(am);
                } else if (visiable == View.GONE) {
                    Animation am = AnimationUtils.loadAnimation(EditCollageActivity.this, R.anim.abc_fade_out);
                    layoutEffect.startAnimation(am);
                    layoutAlphaEffect.startAnimation(am);
                }
            }
        });

    }

    /**
     * Toggles the grid list together with the grid-frame alpha slider; returns true when they are
     * being shown.
     */
    public boolean clickButtonGrid() {
        if (layoutGrid.getVisibility() == View.GONE) {
            setVisiablellGrid(View.VISIBLE);
            hidellGrid();

            return true;

        } else {
            setVisiablellGrid(View.GONE);
            return false;
        }
    }

    public void hidellGrid() {
        if (layoutGrid.getVisibility() == View.VISIBLE) {
            setVisiablellGrid(View.GONE);
        }
    }

    public void setVisiablellGrid(final int visiable) {
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {

                layoutGrid.setVisibility(visiable);
                llAlphaGrid.setVisibility(visiable);
                if (visiable == View.VISIBLE) {
                    Animation am = AnimationUtils.loadAnimation(EditCollageActivity.this, R.anim.abc_fade_in);
                    layoutGrid.startAnimation(am);
                    llAlphaGrid.startAnimation(am);
                } else if (visiable == View.GONE) {
                    Animation am = AnimationUtils.loadAnimation(EditCollageActivity.this, R.anim.abc_fade_out);
                    layoutGrid.startAnimation(am);
                    llAlphaGrid.startAnimation(am);
                }
            }
        });

    }

    /**
     * Decodes a drawable resource and adds it as a sticker layer. When the original is at least
     * one fifth of the screen width tall, it is scaled to that height. On a 720-wide screen w =
     * 144, so a 300×200 image is added as 216×144, while a 100×80 image is added unchanged.
     */
    public void loadStiker(int pX) {

        Bitmap bm = BitmapFactory.decodeResource(getResources(), pX);
        float w = ConfigScreen.SCREENWIDTH / 5;

        Bitmap bm2 = Bitmap.createScaledBitmap(bm, (int) (((float) bm.getWidth() / (float) bm.getHeight()) * w),
                (int) w, false);
        if (bm.getHeight() >= w) {
            createSprite(bm2, "");
        } else {
            createSprite(bm, "");
        }

    }

    /**
     * Toggles the background panel. When it is hidden, the colour picker or the pattern list opens
     * according to checkBackground (false picks colour), and the panel is shown. When it is
     * visible, that sub-panel and the panel are hidden. Returns true when opening.
     */
    public boolean clickButtonFunction() {
        if (llChooseColor.getVisibility() == View.GONE) {
            handlerDoWork(new IHandler() {

                @Override
                public void doWork() {
                    if (!checkBackground) {
                        clickButtonPickColor();
                    } else {
                        clickButtonFrame();
                    }
                }
            });

            setVisiablellFunction(View.VISIBLE);

            hideLlFunction();

            return true;

        } else {
            if (!checkBackground) {
                hideLayoutColorPick();
            } else {
                hideLlFrame();
            }
            setVisiablellFunction(View.GONE);
            return false;
        }
    }

    public void hideLlFunction() {
        if (llChooseColor.getVisibility() == View.VISIBLE) {
            setVisiablellFunction(View.GONE);
        }
    }

    /**
     * Fades the background-choice bar in or out on the handler's thread.
     */
    public void setVisiablellFunction(final int visiable) {
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                llChooseColor.setVisibility(visiable);
                if (visiable == View.VISIBLE) {
                    Animation am = AnimationUtils.loadAnimation(EditCollageActivity.this, R.anim.abc_fade_in);
                    llChooseColor.startAnimation(am);

                } else if (visiable == View.GONE) {
                    Animation am = AnimationUtils.loadAnimation(EditCollageActivity.this, R.anim.abc_fade_out);
                    llChooseColor.startAnimation(am);
                }
            }
        });

    }

    public boolean clickButtonTips() {
        if (llTips.getVisibility() == View.GONE) {
            setVisiablellTips(View.VISIBLE);
            hidellTips();

            return true;

        } else {
            setVisiablellTips(View.GONE);
            return false;
        }
    }

    public void hidellTips() {
        if (llTips.getVisibility() == View.VISIBLE) {
            setVisiablellTips(View.GONE);

        }
    }

    public void setVisiablellTips(final int visiable) {
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                llTips.setVisibility(visiable);

                if (visiable == View.VISIBLE) {
                    Animation am = AnimationUtils.loadAnimation(EditCollageActivity.this, R.anim.abc_fade_in);

                    llTips.startAnimation(am);

                } else if (visiable == View.GONE) {
                    Animation am = AnimationUtils.loadAnimation(EditCollageActivity.this, R.anim.abc_fade_out);

                    llTips.startAnimation(am);

                }
            }
        });

    }

    public boolean clickButtonFrame() {
        if (llFrame.getVisibility() == View.GONE) {
            setVisiablellFrame(View.VISIBLE);
            hideLlFrame();

            return true;

        } else {
            setVisiablellFrame(View.GONE);
            return false;
        }
    }

    public void hideLlFrame() {
        if (llFrame.getVisibility() == View.VISIBLE) {
            setVisiablellFrame(View.GONE);
        }
    }

    public void setVisiablellFrame(final int visiable) {
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                llFrame.setVisibility(visiable);
                if (visiable == View.VISIBLE) {
                    Animation am = AnimationUtils.loadAnimation(EditCollageActivity.this, R.anim.abc_fade_in);
                    llFrame.startAnimation(am);

                } else if (visiable == View.GONE) {
                    Animation am = AnimationUtils.loadAnimation(EditCollageActivity.this, R.anim.abc_fade_out);
                    llFrame.startAnimation(am);
                }
            }
        });

    }

    public boolean clickButtonPickColor() {
        if (layoutColorPicker.getVisibility() == View.GONE) {
            setVisiableLayoutColorPick(View.VISIBLE);
            hideLayoutColorPick();

            return true;

        } else {
            setVisiableLayoutColorPick(View.GONE);
            return false;
        }
    }

    public void hideLayoutColorPick() {
        if (layoutColorPicker.getVisibility() == View.VISIBLE) {
            setVisiableLayoutColorPick(View.GONE);

        }
    }

    public void setVisiableLayoutColorPick(final int visiable) {

        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                layoutColorPicker.setVisibility(visiable);
                if (visiable == View.VISIBLE) {
                    Animation am = AnimationUtils.loadAnimation(EditCollageActivity.this, R.anim.abc_fade_in);
                    layoutColorPicker.startAnimation(am);
                } else if (visiable == View.GONE) {
                    Animation am = AnimationUtils.loadAnimation(EditCollageActivity.this, R.anim.abc_fade_out);
                    layoutColorPicker.startAnimation(am);

                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                new MaterialDialog.Builder(EditCollageActivity.this)
                        .title(R.string.prompt)
                        .content(R.string.save)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.no)
                        .neutralText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                capture(filePathMain, "SAVE", null, null);
                                dialog.dismiss();
                            }
                        }).onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();

                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                finish();

                            }
                        }).show();
            }
        });

    }

    @Override
    public void createResources() {

    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setAdmobBaner(true);
        super.onCreate(pSavedInstanceState);
        EditCollageActivity.isClipingCallChoose = true;
        // Scales the font with the screen as SCREENWIDTH × 80 / 720, for example 60 on a 540-wide
        // screen.
        FONT_SIZE = ConfigScreen.SCREENWIDTH * 80 / 720;
        addListCollage();
        mApplication = (MyApplication) getApplicationContext();
        mListPhotoSelected = mApplication.getmListPhoto();
        numberFrame = mListPhotoSelected.size();
        // Only the group at index photo count − 1 is taken, and its first entry sets numberFrame
        // and numberGrid; with 3 photos, group 2 is used. When no group matches, numberFrame stays
        // equal to the photo count and numberGrid stays 0.
        for (int j = 0; j < mArrayListCollage.size(); j++) {
            if (j == mListPhotoSelected.size() - 1) {
                mCurentGird = mArrayListCollage.get(j);
                numberFrame = mCurentGird.get(0).getPos();
                numberGrid = mCurentGird.get(0).getGird();
            }
        }

        this.filePathMain = Config.SAVE_NAME + System.currentTimeMillis() + ".png";
        addViewLayout();

    }

    /**
     * Returns a new bitmap turned 90 degrees counter-clockwise (postRotate(−90)) with filtering;
     * the input bitmap is not changed.
     */
    public Bitmap rotate(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Opens the crop dialog for the item selected in the editor and does nothing when none is
     * selected. A cropped TYPE_CLIPING item is put back into the selected cell. Any other item's
     * layer is deleted, and the crop becomes a new untyped layer.
     */
    public void showDialogCropItem() {
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                if (mRectangleEditor.getmSpriteSelectEditor() != null) {
                    final Bitmap mBitmap = mRectangleEditor.getmSpriteSelectEditor().getmBitmap();
                    final String id = mRectangleEditor.getmSpriteSelectEditor().getId();
                    final String type = mRectangleEditor.getmSpriteSelectEditor().getType();
                    new CropDialog(EditCollageActivity.this, mBitmap, false, new ItfSaveCrop() {

                        @Override
                        public void onSave(final Bitmap bm, String pathPic) {
                            if (type.equals("TYPE_CLIPING")) {
                                createItemClip(bm);
                            } else {
                                listLayer.deleteItem(id);
                                createSprite(bm, "");
                            }
                        }
                    }).show();
                }

            }
        });

    }

    public void startShareActivity(final String pathImageSave) {
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                Intent intent = new Intent(EditCollageActivity.this, ShareImageActivity.class);
                intent.putExtra(Config.MAIN_FILE, pathImageSave);
                startActivity(intent);
            }
        });

    }

    public void sortChildren() {
        // Re-sorts the scene's children by z-index on the engine's update thread, where
        // scene-graph changes are made.
        mEngine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                mainScene.sortChildren();
            }
        });

    }

    /**
     * Opens a colour picker with an alpha slider, starting from the grid-frame sprite's current
     * packed ARGB colour. Each chosen colour is applied to the sprite, alpha included. Returns at
     * once when no frame sprite exists.
     */
    public void createDialogChangeColorGridFrame() {
        if (mRectangleFrame.mSprite == null) {
            return;
        }
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                int intColorPik = mRectangleFrame.mSprite.getColor().getARGBPackedInt();
                ColorPickerDialog mPickerDialog = new ColorPickerDialog(EditCollageActivity.this, intColorPik);
                mPickerDialog.setAlphaSliderVisible(true);
                mPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {

                    @Override
                    public void onColorChanged(int color) {
                        mRectangleFrame.mSprite.setColor(android.graphics.Color.red(color) / 255f,
                                android.graphics.Color.green(color) / 255f, android.graphics.Color.blue(color) / 255f,
                                android.graphics.Color.alpha(color) / 255f);

                    }
                });
                mPickerDialog.show();

            }
        });

    }

    /**
     * Saves the square editing area to Config.PATH_MAIN + name. The red outline is removed first,
     * and the capture entity is attached to the seasonal-frame layer when that is visible,
     * otherwise to the grid frame. On success the media store is updated, then the file is shared
     * for "SHARE" or opened in the share screen for "SAVE". The optional callbacks run first, and
     * the loader closes in both outcomes.
     */
    public void capture(final String name, final String action, final IClose iSuccess, final IClose iFailed) {
        showLoading();
        mRectangleH.detachSelf();
        if (mRectangleClip.isVisible() == true) {
            mRectangleClip.attachChild(mScreenCapture);
        } else {
            mRectangleFrame.attachChild(mScreenCapture);
        }

        final String pathFileTemp = Config.PATH_MAIN + name;
        File file = new File(pathFileTemp);
        // An empty file is created first if none exists. If that fails, the error is logged and
        // the loader dismissed, but the capture is still attempted.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                this.dismissLoading();
            }
        }

        this.mScreenCapture.capture(pXstartCapture, pYstartCapture, pWidthCapture, pHeightCapture, pathFileTemp,
                new ScreenCapture.IScreenCaptureCallback() {

                    @Override
                    public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
                        if (iFailed != null) {
                            iFailed.onClose();
                        }
                        mScreenCapture.detachSelf();
                        dismissLoading();
                    }

                    @Override
                    public void onScreenCaptured(String pFilePath) {
                        if (iSuccess != null) {
                            iSuccess.onClose();
                        }
                        mScreenCapture.detachSelf();
                        updateMedia(pFilePath);
                        if (action.equals("SHARE")) {
                            UtilsApp.sentToInstaShare(EditCollageActivity.this, pFilePath,
                                    Config.linkShare + getPackageName());
                        } else if (action.equals("SAVE")) {
                            startShareActivity(pFilePath);
                        }
                        dismissLoading();

                    }

                });

    }

    /**
     * Posts work that shows a non-cancelable Loading dialog. If a dialog is already showing when
     * that work runs, it is dismissed instead and no new one appears.
     */
    public void showLoading() {
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                } else {
                    mProgressDialog = new ProgressDialog(EditCollageActivity.this);
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setMessage("Loading...");
                    mProgressDialog.show();
                }
            }
        });

    }

    /**
     * Posts the dismissal, so it runs after any showLoading posted earlier; nothing happens when
     * no dialog exists.
     */
    public void dismissLoading() {
        handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
        });

    }

    /**
     * Starts a three-second countdown and, when it ends, shows the no-internet toast if no
     * connected network is found; the ticks do nothing.
     */
    public void iCheckInenet() {
        new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                if (!isNetworkStatusAvialable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), R.string.action_internet, Toast.LENGTH_SHORT).show();
                }
            }
        }.start();

    }

    /**
     * Returns true only when the connectivity service exists and reports an active network that is
     * connected.
     */
    public static boolean isNetworkStatusAvialable(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfos = connectivityManager.getActiveNetworkInfo();
            if (netInfos != null)
                if (netInfos.isConnected())
                    return true;
            return false;
        } else {
            return false;
        }
    }

    public EditorModul getmRectangleEditor() {
        return mRectangleEditor;
    }

    @Override
    public void onAddItem() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnSave:
            capture(filePathMain, "SAVE", null, null);
            break;
        case R.id.btnBackMain:
            onBackPressed();
            break;

        // Colour and Pattern swap which sub-panel is open, which button is enabled and
        // highlighted, and the value of checkBackground. clickButtonFunction reads checkBackground
        // to reopen the same choice later.
        case R.id.btnSelectColor:
            setVisiableLayoutColorPick(View.VISIBLE);
            hideLlFrame();
            btnSelectColor.setEnabled(false);
            btnSelectPattern.setEnabled(true);
            btnSelectColor.setBackgroundColor(getResources().getColor(R.color.app_backfround));
            btnSelectPattern.setBackgroundColor(getResources().getColor(R.color.app_bg));
            btnSelectPattern.setEnabled(true);
            checkBackground = false;
            break;
        case R.id.btnSelectPattern:
            setVisiablellFrame(View.VISIBLE);
            hideLayoutColorPick();
            btnSelectColor.setEnabled(true);
            btnSelectPattern.setEnabled(false);
            btnSelectColor.setBackgroundColor(getResources().getColor(R.color.app_bg));
            btnSelectPattern.setBackgroundColor(getResources().getColor(R.color.app_backfround));
            checkBackground = true;
            break;
        case R.id.btnShare:
            capture(filePathMain, "SHARE", null, null);
            break;
        case R.id.btnCLoseTool:
            hidellnTool();
            checkTool = false;
            break;
        default:
            break;
        }

    }

    /**
     * Effect slider listener: sets the overlay's alpha to value / 100, so 40 gives 0.4; it does
     * nothing while no overlay sprite exists.
     */
    public Slider.OnValueChangedListener mChangedEffect() {
        return new Slider.OnValueChangedListener() {

            @Override
            public void onValueChanged(int value) {
                if (mSpriteEffect != null) {
                    mSpriteEffect.setAlpha((float) value / 100f);
                } else {
                    return;
                }
            }
        };

    }

    @Override
    public void onValueChanged(final int value) {

        if (mRectangleFrame.mSprite != null) {
            handlerDoWork(new IHandler() {

                @Override
                public void doWork() {
                    if (value == 0) {
                        return;
                    }
                    pAlpha = (float) value / 100f;
                    mRectangleFrame.mSprite.setAlpha(pAlpha);

                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Chooses which photo slot the next camera or gallery pick replaces.
     */
    public void setPosClip(int posClip) {
        this.posClip = posClip;
    }

    /**
     * Set by other classes; true turns off the tool bar's slide animation in setVisiablellnTool.
     */
    public void setCheckTool(boolean checkTool) {
        this.checkTool = checkTool;
    }

}
