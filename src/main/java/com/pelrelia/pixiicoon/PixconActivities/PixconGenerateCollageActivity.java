/*
 * Runs a collage editor screen: the user picks one of twelve layouts, each shown by its own
 * CollageFragmentBase subclass placed in collage_frames_panel, then adds filters, one movable
 * text, one movable sticker, a border size, an editor height and a background colour. Three
 * horizontal menus stand for the frame, master and effects pages, and currentPage decides what
 * Next and Back do. Results from the text, sticker and border dialogs and from the filter
 * thumbnail list come back through this activity's callback methods, which either change overlay
 * views directly or pass the change to currentCollageFragment. On the master page, Next hides the
 * delete icons, waits briefly, snapshots collage_editor into PixconStatics.currentPhotoToShow and
 * starts PixconImageViewerActivity.
 */
package com.pelrelia.pixiicoon.PixconActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Browser;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelia.pixiicoon.Enums;
import com.pelrelia.pixiicoon.PixconAdapters.PixconThumbnailsAdapter;
import com.pelrelia.pixiicoon.PixconDialogFragments.PixconAddStickerDialogFragment;
import com.pelrelia.pixiicoon.PixconDialogFragments.PixconAddTextDialogFragment;
import com.pelrelia.pixiicoon.PixconDialogFragments.PixconChangeBorderDialogFragment;
import com.pelrelia.pixiicoon.PixconFragments.Collage1Fragment;
import com.pelrelia.pixiicoon.PixconFragments.Collage2AFragment;
import com.pelrelia.pixiicoon.PixconFragments.Collage2BFragment;
import com.pelrelia.pixiicoon.PixconFragments.Collage3AFragment;
import com.pelrelia.pixiicoon.PixconFragments.Collage3BFragment;
import com.pelrelia.pixiicoon.PixconFragments.Collage3CFragment;
import com.pelrelia.pixiicoon.PixconFragments.Collage3DFragment;
import com.pelrelia.pixiicoon.PixconFragments.Collage4Fragment;
import com.pelrelia.pixiicoon.PixconFragments.Collage5AFragment;
import com.pelrelia.pixiicoon.PixconFragments.Collage5BFragment;
import com.pelrelia.pixiicoon.PixconFragments.Collage5CFragment;
import com.pelrelia.pixiicoon.PixconFragments.Collage6Fragment;
import com.pelrelia.pixiicoon.PixconFragments.CollageFragmentBase;
import com.pelrelia.pixiicoon.PixconInterfaces.BorderDialogFragmentCall;
import com.pelrelia.pixiicoon.PixconInterfaces.CaptureCallBack;
import com.pelrelia.pixiicoon.PixconInterfaces.LoadingCallback;
import com.pelrelia.pixiicoon.PixconInterfaces.StickerDialogFragmentCall;
import com.pelrelia.pixiicoon.PixconInterfaces.TextDialogFragmentCall;
import com.pelrelia.pixiicoon.PixconInterfaces.ThumbnailCallback;
import com.pelrelia.pixiicoon.PixconOthers.CustomFilters;
import com.pelrelia.pixiicoon.PixconOthers.Helpers.LoadingManager;
import com.pelrelia.pixiicoon.PixconOthers.ThumbnailsManager;
import com.pelrelia.pixiicoon.PixconStatics;
import com.pelrelia.pixiicoon.PixconSugarRecords.PixconThumbnailItem;
import com.pelrelia.pixiicoon.PixconViews.AdjustableImageView;
import com.pelrelia.pixiicoon.R;
import com.zomato.photofilters.SampleFilters;
import com.zomato.photofilters.imageprocessors.Filter;

import java.util.List;

/**
 * Implements four callback interfaces, and the overrides further down are their methods:
 * onThumbnailClick for the filter list, the text and sticker finish methods, and the border,
 * height and background changes.
 */
public class PixconGenerateCollageActivity extends AppCompatActivity implements ThumbnailCallback, TextDialogFragmentCall, StickerDialogFragmentCall, BorderDialogFragmentCall{

    /**
     * The fragment last placed in collage_frames_panel; capture, filter, border and image-result
     * calls are all delegated to it. configureCollageAreas sets it at once, but the fragment's
     * views exist only after the queued transaction has run.
     */
    private CollageFragmentBase currentCollageFragment;

    //region INITIALIZATION
    LinearLayout btn_collage_1;
    /**
     * Each btn_collage_* button selects one layout; the selected button carries the hover_icon
     * background and all the others have none.
     */
    LinearLayout btn_collage_2A;
    LinearLayout btn_collage_2B;
    LinearLayout btn_collage_3A;
    LinearLayout btn_collage_3B;
    LinearLayout btn_collage_3C;
    LinearLayout btn_collage_3D;
    LinearLayout btn_collage_4;
    LinearLayout btn_collage_5A;
    LinearLayout btn_collage_5B;
    LinearLayout btn_collage_5C;
    LinearLayout btn_collage_6;


    /**
     * collage_frames_panel is the fragment container and also takes the border padding and
     * background colour; collage_editor is the view that gets snapshotted and whose margins
     * onHeightChange sets.
     */
    LinearLayout collage_frames_panel;
    ConstraintLayout collage_editor;

    /**
     * The listeners below switch these three menus in pairs, hiding one and showing another, as
     * currentPage changes.
     */
    private HorizontalScrollView mastermenu_scrollbar;
    private HorizontalScrollView framemenu_scrollbar;
    private LinearLayout effectsmenu_scrollbar;

    private LinearLayout btn_frames;
    private LinearLayout btn_next;
    private LinearLayout btn_effects;
    private LinearLayout btn_text;
    private LinearLayout btn_sticker;
    private LinearLayout btn_border;

    /**
     * Anchor view for the popup menu that holds the share and privacy items.
     */
    private ImageView moreclick;

    /**
     * Starts as collage_1 to match the fragment that configureCollageAreas adds in onCreate and
     * the highlight set on btn_collage_1; the frame listeners compare against it so that tapping
     * the active layout again does nothing.
     */
    private Enums.CollageList currentCollageSize = Enums.CollageList.collage_1;
    /**
     * Drives btn_next and onBackPressed: FramePage and EffectPage both lead back to MasterPage,
     * and only MasterPage goes on to the viewer or leaves the activity.
     */
    Enums.Pages currentPage = Enums.Pages.FramePage;

    /**
     * Set in initEffects and cast to ThumbnailCallback when the adapter is built, so thumbnail
     * clicks reach this activity's onThumbnailClick.
     */
    private Activity currentActivity;
    /**
     * Looked up again on every initEffects call and given a new layout manager and adapter each
     * time.
     */
    private RecyclerView effectsListRecyclerView;
    //endregion

    //onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pixconactivity_collage);

        PixconStatics.checkAndGrantAllPermissions(this);

        // Created before any listener is attached, because the Next handler, captureCurrentCollage
        // and onThumbnailClick all call loadingManager; the status callback ignores every change.
        this.loadingManager = new LoadingManager(this, findViewById(R.id.loading_box), new LoadingCallback() {
            @Override
            public void onLoadingChange(Enums.LoadingStatus loadingStatus) {
            }
        });

        moreclick = findViewById(R.id.moreclick);

        btn_collage_1 = findViewById(R.id.btn_collage_1);
        btn_collage_2A = findViewById(R.id.btn_collage_2A);
        btn_collage_2B = findViewById(R.id.btn_collage_2B);
        btn_collage_3A = findViewById(R.id.btn_collage_3A);
        btn_collage_3B = findViewById(R.id.btn_collage_3B);
        btn_collage_3C = findViewById(R.id.btn_collage_3C);
        btn_collage_3D = findViewById(R.id.btn_collage_3D);
        btn_collage_4 = findViewById(R.id.btn_collage_4);
        btn_collage_5A = findViewById(R.id.btn_collage_5A);
        btn_collage_5B = findViewById(R.id.btn_collage_5B);
        btn_collage_5C = findViewById(R.id.btn_collage_5C);
        btn_collage_6 = findViewById(R.id.btn_collage_6);

        collage_frames_panel = findViewById(R.id.collage_frames_panel);
        collage_editor = findViewById(R.id.collage_editor);

        mastermenu_scrollbar = findViewById(R.id.mastermenu_scrollbar);
        framemenu_scrollbar = findViewById(R.id.framemenu_scrollbar);
        effectsmenu_scrollbar = findViewById(R.id.effectsmenu_scrollbar);

        btn_frames = findViewById(R.id.btn_frames);
        btn_next = findViewById(R.id.btn_next);
        btn_effects = findViewById(R.id.btn_effects);
        btn_text = findViewById(R.id.btn_text);
        btn_sticker = findViewById(R.id.btn_sticker);
        btn_border = findViewById(R.id.btn_border);

        // Highlights the default layout so the frame menu matches currentCollageSize before the
        // user taps anything.
        btn_collage_1.setBackgroundResource(R.drawable.hover_icon);

        //region MAIN MENU LISTENERS
        btn_frames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame menu replaces the master menu; Next or Back later switches them back.
                currentPage = Enums.Pages.FramePage;
                mastermenu_scrollbar.setVisibility(View.GONE);
                framemenu_scrollbar.setVisibility(View.VISIBLE);
            }
        });
        // A single button whose meaning depends on currentPage; onBackPressed also routes through
        // it with callOnClick.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both editing sub-pages store a plain snapshot without starting the viewer, so
                // PixconStatics.currentPhotoToShow keeps up with the edits, then return to the
                // master menu.
                switch (currentPage){
                    case FramePage:
                        // With a null callback only the snapshot is stored and nothing is opened.
                        captureCurrentCollage(null);

                        currentPage = Enums.Pages.MasterPage;
                        mastermenu_scrollbar.setVisibility(View.VISIBLE);
                        framemenu_scrollbar.setVisibility(View.GONE);
                        break;

                    case EffectPage:
                        captureCurrentCollage(null);

                        mastermenu_scrollbar.setVisibility(View.VISIBLE);
                        effectsmenu_scrollbar.setVisibility(View.GONE);

                        currentPage = Enums.Pages.MasterPage;
                        break;

                    case MasterPage:
                        // Hides both delete icons and removes the sticker container's background
                        // colour and drawable so none of them are drawn into the final snapshot.
                        loadingManager.openLoading(false);
                        textContainer_1_delete.setVisibility(View.GONE);
                        stickerContainer_1_delete.setVisibility(View.GONE);
                        stickerContainer_1.setBackgroundColor(Color.argb(0,0,0,0));
                        stickerContainer_1.setBackground(null);

                        // The capture is posted 100 ms later on the main thread, giving the UI a
                        // short interval to apply the visibility and background changes above
                        // before the editor is drawn into the bitmap.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The callback runs synchronously inside captureCurrentCollage
                                // once the bitmap is stored, so the viewer starts only with a
                                // fresh image; if the capture throws, the viewer is not started
                                // and captureCurrentCollage closes the loading box itself.
                                captureCurrentCollage(new CaptureCallBack() {
                                    @Override
                                    public void onCaptureFinish() {
                                        // The intent carries no extras; the viewer gets the image
                                        // only through the static PixconStatics.currentPhotoToShow
                                        // set by the capture.
                                        Intent intent = new Intent(PixconGenerateCollageActivity.this, PixconImageViewerActivity.class);
                                        startActivity(intent);
                                        loadingManager.closeLoading();
                                    }
                                });
                                // The snapshot is taken: the text and sticker can be deleted again.
                                textContainer_1_delete.setVisibility(View.VISIBLE);
                                stickerContainer_1_delete.setVisibility(View.VISIBLE);
                            }
                        },100);
                        break;
                }
            }
        });
        btn_effects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initEffects runs on every visit to the effects page, so the thumbnail list is
                // rebuilt from scratch each time.
                currentPage = Enums.Pages.EffectPage;
                mastermenu_scrollbar.setVisibility(View.GONE);
                effectsmenu_scrollbar.setVisibility(View.VISIBLE);
                initEffects();
            }
        });
        btn_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag passed to show is not looked up anywhere in this class; the same tag is
                // used for all three dialogs.
                PixconAddTextDialogFragment.newInstance().show(getSupportFragmentManager(), "notanyusefulltag");
            }
        });
        btn_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PixconAddStickerDialogFragment.newInstance().show(getSupportFragmentManager(), "notanyusefulltag");
            }
        });
        btn_border.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PixconChangeBorderDialogFragment.newInstance().show(getSupportFragmentManager(), "notanyusefulltag");
            }
        });
        //endregion

        //region FRAME LISTENERS
        configureCollageAreas();
        // All twelve frame listeners follow one pattern: ignore a tap on the layout already
        // selected, otherwise set currentCollageSize, swap the fragment through
        // configureCollageAreas and move the highlight. Tapping 2A while 1 is active removes the
        // Collage1Fragment and adds a new Collage2AFragment, so whatever the old fragment showed
        // goes with it.
        btn_collage_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This guard keeps the existing fragment instance and its content when the active
                // layout is tapped again.
                if (currentCollageSize != Enums.CollageList.collage_1) {
                    currentCollageSize = Enums.CollageList.collage_1;
                    configureCollageAreas();
                    // Clearing every highlight before setting one leaves exactly one frame button
                    // marked.
                    unHoverAllFrameIcons();
                    btn_collage_1.setBackgroundResource(R.drawable.hover_icon);
                }
            }
        });
        btn_collage_2A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCollageSize != Enums.CollageList.collage_2A) {
                    currentCollageSize = Enums.CollageList.collage_2A;
                    configureCollageAreas();
                    unHoverAllFrameIcons();
                    btn_collage_2A.setBackgroundResource(R.drawable.hover_icon);
                }
            }
        });
        btn_collage_2B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCollageSize != Enums.CollageList.collage_2B) {
                    currentCollageSize = Enums.CollageList.collage_2B;
                    configureCollageAreas();
                    unHoverAllFrameIcons();
                    btn_collage_2B.setBackgroundResource(R.drawable.hover_icon);
                }
            }
        });
        btn_collage_3A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCollageSize != Enums.CollageList.collage_3A) {
                    currentCollageSize = Enums.CollageList.collage_3A;
                    configureCollageAreas();
                    unHoverAllFrameIcons();
                    btn_collage_3A.setBackgroundResource(R.drawable.hover_icon);
                }
            }
        });
        btn_collage_3B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCollageSize != Enums.CollageList.collage_3B) {
                    currentCollageSize = Enums.CollageList.collage_3B;
                    configureCollageAreas();
                    unHoverAllFrameIcons();
                    btn_collage_3B.setBackgroundResource(R.drawable.hover_icon);
                }
            }
        });
        btn_collage_3C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCollageSize != Enums.CollageList.collage_3C) {
                    currentCollageSize = Enums.CollageList.collage_3C;
                    configureCollageAreas();
                    unHoverAllFrameIcons();
                    btn_collage_3C.setBackgroundResource(R.drawable.hover_icon);
                }
            }
        });
        btn_collage_3D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCollageSize != Enums.CollageList.collage_3D) {
                    currentCollageSize = Enums.CollageList.collage_3D;
                    configureCollageAreas();
                    unHoverAllFrameIcons();
                    btn_collage_3D.setBackgroundResource(R.drawable.hover_icon);
                }
            }
        });
        btn_collage_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCollageSize != Enums.CollageList.collage_4) {
                    currentCollageSize = Enums.CollageList.collage_4;
                    configureCollageAreas();
                    unHoverAllFrameIcons();
                    btn_collage_4.setBackgroundResource(R.drawable.hover_icon);
                }
            }
        });
        btn_collage_5A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCollageSize != Enums.CollageList.collage_5A) {
                    currentCollageSize = Enums.CollageList.collage_5A;
                    configureCollageAreas();
                    unHoverAllFrameIcons();
                    btn_collage_5A.setBackgroundResource(R.drawable.hover_icon);
                }
            }
        });
        btn_collage_5B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCollageSize != Enums.CollageList.collage_5B) {
                    currentCollageSize = Enums.CollageList.collage_5B;
                    configureCollageAreas();
                    unHoverAllFrameIcons();
                    btn_collage_5B.setBackgroundResource(R.drawable.hover_icon);
                }
            }
        });
        btn_collage_5C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCollageSize != Enums.CollageList.collage_5C) {
                    currentCollageSize = Enums.CollageList.collage_5C;
                    configureCollageAreas();
                    unHoverAllFrameIcons();
                    btn_collage_5C.setBackgroundResource(R.drawable.hover_icon);
                }
            }
        });
        btn_collage_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCollageSize != Enums.CollageList.collage_6) {
                    currentCollageSize = Enums.CollageList.collage_6;
                    configureCollageAreas();
                    unHoverAllFrameIcons();
                    btn_collage_6.setBackgroundResource(R.drawable.hover_icon);
                }
            }
        });
        //endregion

        //Text Container 1
        textContainer_1 =findViewById(R.id.textContainer_1);
        textContainer_1_text_1 = findViewById(R.id.textContainer_1_text_1);
        // Drags the text box by changing its ConstraintLayout margins; returning true consumes the
        // whole gesture, so MOVE events keep arriving after DOWN.
        textContainer_1.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent event){
                // Raw screen coordinates are used because coordinates relative to the view would
                // shift as the view itself moves under the finger.
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();


                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        ConstraintLayout.LayoutParams lParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                        // Records the offset between the finger and the box's margins. Example:
                        // leftMargin 40 and a touch at raw X 300 give _xDelta 260.
                        _xDelta = X - lParams.leftMargin;
                        _yDelta = Y - lParams.topMargin;
                        break;

                    case MotionEvent.ACTION_UP:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        lParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                        // Continuing the example, moving the finger to raw X 350 sets leftMargin
                        // to 350 minus 260, that is 90, so the box follows the finger without
                        // jumping to it.
                        lParams.leftMargin = X - _xDelta;
                        lParams.topMargin = Y - _yDelta;
                        lParams.rightMargin = -250;
                        lParams.bottomMargin = -250;
                        view.setLayoutParams(lParams);
                        break;
                }
                collage_frames_panel.invalidate();
                return true;
            }
        });
        textContainer_1_delete = findViewById(R.id.textContainer_1_delete);
        textContainer_1_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the box and clears its text; onFinishAddTextDialogFragment fills it and
                // shows it again.
                textContainer_1.setVisibility(View.GONE);
                textContainer_1_text_1.setText("");

            }
        });

        //Sticker Container 1
        stickerContainer_1 =findViewById(R.id.stickerContainer_1);
        stickerContainer_1_image_1 = findViewById(R.id.stickerContainer_1_image_1);
        // Same drag logic as the text box, sharing _xDelta and _yDelta; each ACTION_DOWN rewrites
        // them before the MOVE events of that gesture read them.
        stickerContainer_1.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent event){
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();


                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        ConstraintLayout.LayoutParams lParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                        _xDelta = X - lParams.leftMargin;
                        _yDelta = Y - lParams.topMargin;
                        break;

                    case MotionEvent.ACTION_UP:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        lParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                        lParams.leftMargin = X - _xDelta;
                        lParams.topMargin = Y - _yDelta;
                        lParams.rightMargin = -250;
                        lParams.bottomMargin = -250;
                        view.setLayoutParams(lParams);
                        break;
                }
                collage_frames_panel.invalidate();
                return true;
            }
        });
        stickerContainer_1_delete = findViewById(R.id.stickerContainer_1_delete);
        stickerContainer_1_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the sticker and drops its drawable; onFinishAddStickerDialogFragment sets
                // a new one and shows the container again.
                stickerContainer_1.setVisibility(View.GONE);
                stickerContainer_1_image_1.setImageDrawable(null);

            }
        });

        moreclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is built anew on every tap, anchored to moreclick.
                PopupMenu popupMenu = new PopupMenu(PixconGenerateCollageActivity.this,moreclick);
                popupMenu.getMenuInflater().inflate(R.menu.poupup_menu,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()){
                            case R.id.shareapp:
                                shareApp();
                                break;
                            case R.id.privacy:
                                // Any exception while opening the policy page is swallowed by the
                                // outer catch, so the menu item then does nothing visible.
                                try {
                                    Intent i = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://privacy.example/policy"));
                                    // These flags open the page in a new task and document that is
                                    // not kept in the history stack.
                                    i.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_NO_HISTORY
                                            | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                                    // EXTRA_APPLICATION_ID lets the browser reuse one window for
                                    // links sent from this package.
                                    i.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
                                    try {
                                        // One specific browser package is tried first; if starting
                                        // it throws, the package is cleared so any app that
                                        // handles the view intent can open the page.
                                        i.setPackage("com.android.chrome");
                                        startActivity(i);
                                    } catch (Exception ns) {
                                        i.setPackage(null);
                                        startActivity(i);
                                    }
                                } catch (Exception e) {
                                }
                                break;
                        }
                        // Returning true marks every item click as handled, including ids that
                        // match neither case.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    /**
     * Sends a plain-text share intent whose text is the share_msg string followed directly by the
     * package name, with no separator added here; startActivity is called without a chooser.
     */
    private void shareApp(){
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
                getResources().getString(R.string.share_msg) + getPackageName());
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    //region MORE FUNCTIONS
        //remove highlight from frame buttons
        private void unHoverAllFrameIcons() {
            // Resource id 0 removes the background, so no frame button is highlighted until a
            // listener sets one.
            btn_collage_1.setBackgroundResource(0);
            btn_collage_2A.setBackgroundResource(0);
            btn_collage_2B.setBackgroundResource(0);
            btn_collage_3A.setBackgroundResource(0);
            btn_collage_3B.setBackgroundResource(0);
            btn_collage_3C.setBackgroundResource(0);
            btn_collage_3D.setBackgroundResource(0);
            btn_collage_4.setBackgroundResource(0);
            btn_collage_5A.setBackgroundResource(0);
            btn_collage_5B.setBackgroundResource(0);
            btn_collage_5C.setBackgroundResource(0);
            btn_collage_6.setBackgroundResource(0);
        }
        //replace the collage fragment with the one for the selected collage size
        private void configureCollageAreas() {
            // Puts a new fragment for currentCollageSize into collage_frames_panel in place of
            // whatever sits there now. The removal and the addition are committed as two
            // transactions on the same FragmentManager, and these run in commit order, so the old
            // fragment leaves before the new one is added.
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // After a recreation the restored fragment is the current one, so it is replaced too.
            if(currentCollageFragment == null){
                // The cast requires any fragment found in the panel to be a CollageFragmentBase.
                currentCollageFragment = (CollageFragmentBase) fragmentManager.findFragmentById(R.id.collage_frames_panel);
            }
            if(currentCollageFragment != null){
                getSupportFragmentManager().beginTransaction().remove(currentCollageFragment).commit();
                // The addition gets its own transaction, begun after the removal has been
                // committed.
                transaction = fragmentManager.beginTransaction();
            }
            // Each case creates the fragment for its layout, stores it in currentCollageFragment
            // and commits the addition; a value with no case here adds nothing.
            switch (currentCollageSize){
                case collage_1:
                    currentCollageFragment = new Collage1Fragment();
                    transaction.add(R.id.collage_frames_panel, currentCollageFragment);
                    transaction.commit();
                    break;
                case collage_2A:
                    currentCollageFragment = new Collage2AFragment();
                    transaction.add(R.id.collage_frames_panel, currentCollageFragment);
                    transaction.commit();
                    break;
                case collage_2B:
                    currentCollageFragment = new Collage2BFragment();
                    transaction.add(R.id.collage_frames_panel, currentCollageFragment);
                    transaction.commit();
                    break;
                case collage_3A:
                    currentCollageFragment = new Collage3AFragment();
                    transaction.add(R.id.collage_frames_panel, currentCollageFragment);
                    transaction.commit();
                    break;
                case collage_3B:
                    currentCollageFragment = new Collage3BFragment();
                    transaction.add(R.id.collage_frames_panel, currentCollageFragment);
                    transaction.commit();
                    break;
                case collage_3C:
                    currentCollageFragment = new Collage3CFragment();
                    transaction.add(R.id.collage_frames_panel, currentCollageFragment);
                    transaction.commit();
                    break;
                case collage_3D:
                    currentCollageFragment = new Collage3DFragment();
                    transaction.add(R.id.collage_frames_panel, currentCollageFragment);
                    transaction.commit();
                    break;
                case collage_4:
                    currentCollageFragment = new Collage4Fragment();
                    transaction.add(R.id.collage_frames_panel, currentCollageFragment);
                    transaction.commit();
                    break;
                case collage_5A:
                    currentCollageFragment = new Collage5AFragment();
                    transaction.add(R.id.collage_frames_panel, currentCollageFragment);
                    transaction.commit();
                    break;
                case collage_5B:
                    currentCollageFragment = new Collage5BFragment();
                    transaction.add(R.id.collage_frames_panel, currentCollageFragment);
                    transaction.commit();
                    break;
                case collage_5C:
                    currentCollageFragment = new Collage5CFragment();
                    transaction.add(R.id.collage_frames_panel, currentCollageFragment);
                    transaction.commit();
                    break;
                case collage_6:
                    currentCollageFragment = new Collage6Fragment();
                    transaction.add(R.id.collage_frames_panel, currentCollageFragment);
                    transaction.commit();
                    break;
            }
        }
    /**
     * Stores a snapshot of collage_editor in PixconStatics.currentPhotoToShow, which the viewer
     * activity started from the Next button reads. Seek bars are hidden for the capture and shown
     * again afterwards, so they never appear in the image. On any exception the callback is not
     * invoked: it is printed, the seek bars are shown again and the loading box is closed.
     */
    private void captureCurrentCollage(CaptureCallBack callBack) {
        //This method saves a snapshot of current collage
        try{

            // Seek bars are hidden before the cache is built so they are not drawn into the
            // snapshot.
            currentCollageFragment.hideSeekBars();
            collage_editor.invalidate();
            collage_editor.buildDrawingCache();
            // The bitmap is created while the drawing cache still exists, before
            // destroyDrawingCache releases it.
            Bitmap finalCollageBitmapSnapshot = Bitmap.createBitmap(collage_editor.getDrawingCache());
            collage_editor.destroyDrawingCache();
            // Overwrites the previous snapshot; only the latest capture is kept for the viewer.
            PixconStatics.currentPhotoToShow = finalCollageBitmapSnapshot;
            currentCollageFragment.showSeekBars();
            // The callback runs on the same thread, after the seek bars have been restored.
            if(callBack != null){
                callBack.onCaptureFinish();
            }

        }catch (Exception er){
            er.printStackTrace();
            currentCollageFragment.showSeekBars();
            loadingManager.closeLoading();
        }
    }
    //endregion

    //region OVERRIDES
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true without inflating anything adds no items to the options menu.
        return true;
    }
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result that carries data for request code 233 is passed to the current
        // fragment; all other results are ignored here.
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            currentCollageFragment.onImageSelected(data);
        }
    }
    //endregion

    //region EFFECTS TAB
    static {
        // Loads the native image-processing library once, when the class is initialised, so it is
        // in place before any filter from the photofilters package is built or applied.
        System.loadLibrary("NativeImageProcessor");
    }
    private void initEffects() {
        currentActivity = this;
        effectsListRecyclerView = findViewById(R.id.effectsListRecyclerView);
        LinearLayoutManager effectsLayoutManager = new LinearLayoutManager(PixconGenerateCollageActivity.this);
        effectsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Each visit starts the thumbnail strip at its first item.
        effectsLayoutManager.scrollToPosition(0);
        effectsListRecyclerView.setLayoutManager(effectsLayoutManager);
        effectsListRecyclerView.setHasFixedSize(true);
        bindEffectsDataToAdapter();
    }
    private void bindEffectsDataToAdapter() {
        final Context context = getApplication();
        // The Handler is created on the main thread, so the runnable runs there after the current
        // click has returned, not in parallel with it.
        Handler handler = new Handler();
        Runnable r = new Runnable() {

            public void run() {
                PixconThumbnailItem thumbnailItem = new PixconThumbnailItem();
                PixconThumbnailItem thumbnailItem1 = new PixconThumbnailItem();
                PixconThumbnailItem thumbnailItem2 = new PixconThumbnailItem();
                PixconThumbnailItem thumbnailItem3 = new PixconThumbnailItem();
                PixconThumbnailItem thumbnailItem4 = new PixconThumbnailItem();
                PixconThumbnailItem thumbnailItem5 = new PixconThumbnailItem();
                PixconThumbnailItem thumbnailItem6 = new PixconThumbnailItem();
                PixconThumbnailItem thumbnailItem7 = new PixconThumbnailItem();
                PixconThumbnailItem thumbnailItem8 = new PixconThumbnailItem();
                PixconThumbnailItem thumbnailItem9 = new PixconThumbnailItem();
                PixconThumbnailItem thumbnailItem10 = new PixconThumbnailItem();
                PixconThumbnailItem thumbnailItem11 = new PixconThumbnailItem();
                PixconThumbnailItem thumbnailItem12 = new PixconThumbnailItem();

                // Clearing first stops repeated visits to the effects page from stacking duplicate
                // thumbnails.
                ThumbnailsManager.clearThumbs();

                //Original
                ThumbnailsManager.addThumb(thumbnailItem);
                // The first item is given no filter and stands for the unfiltered image; the order
                // of the calls below is the order of the thumbnails.
                thumbnailItem.imageId = R.drawable.filter0;
                //StarLit
                thumbnailItem1.filter = SampleFilters.getStarLitFilter();
                ThumbnailsManager.addThumb(thumbnailItem1);
                thumbnailItem1.imageId = R.drawable.filter1;
                //BlueMess
                thumbnailItem2.filter = SampleFilters.getBlueMessFilter();
                ThumbnailsManager.addThumb(thumbnailItem2);
                thumbnailItem2.imageId = R.drawable.filter2;
                //AweStruckVibe
                thumbnailItem3.filter = SampleFilters.getAweStruckVibeFilter();
                ThumbnailsManager.addThumb(thumbnailItem3);
                thumbnailItem3.imageId = R.drawable.filter3;
                //Vignette
                thumbnailItem4.filter = CustomFilters.getVignetteSubfilter(context);
                ThumbnailsManager.addThumb(thumbnailItem4);
                thumbnailItem4.imageId = R.drawable.filter4;
                //NightWhisper
                thumbnailItem5.filter = SampleFilters.getNightWhisperFilter();
                ThumbnailsManager.addThumb(thumbnailItem5);
                thumbnailItem5.imageId = R.drawable.filter5;
                //Saturation 1
                thumbnailItem6.filter = CustomFilters.getSaturationFilter1();
                ThumbnailsManager.addThumb(thumbnailItem6);
                thumbnailItem6.imageId = R.drawable.filter6;
                //Saturation 2
                thumbnailItem7.filter = CustomFilters.getSaturationFilter2();
                ThumbnailsManager.addThumb(thumbnailItem7);
                thumbnailItem7.imageId = R.drawable.filter7;
                //Saturation 3
                thumbnailItem8.filter = CustomFilters.getSaturationFilter3();
                ThumbnailsManager.addThumb(thumbnailItem8);
                thumbnailItem8.imageId = R.drawable.filter8;
                //LimeStutter
                thumbnailItem9.filter = SampleFilters.getLimeStutterFilter();
                ThumbnailsManager.addThumb(thumbnailItem9);
                thumbnailItem9.imageId = R.drawable.filter9;
                //Vignette2
                thumbnailItem10.filter = CustomFilters.getVignetteSubfilter2(context);
                ThumbnailsManager.addThumb(thumbnailItem10);
                thumbnailItem10.imageId = R.drawable.filter10;
                //Saturation 4
                thumbnailItem11.filter = CustomFilters.getSaturationFilter4();
                ThumbnailsManager.addThumb(thumbnailItem11);
                thumbnailItem11.imageId = R.drawable.filter11;
                //Saturation 5
                thumbnailItem12.filter = CustomFilters.getSaturationFilter5();
                ThumbnailsManager.addThumb(thumbnailItem12);
                thumbnailItem12.imageId = R.drawable.filter12;

                // Runs on the main thread inside the posted runnable, so the UI waits until every
                // thumbnail has been processed.
                List<PixconThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);

                // The activity is passed as the click callback, so choosing a thumbnail ends in
                // onThumbnailClick with that item's filter.
                PixconThumbnailsAdapter thumbnailsAdapter = new PixconThumbnailsAdapter(thumbs, ((ThumbnailCallback) currentActivity), context);
                effectsListRecyclerView.setAdapter(thumbnailsAdapter);
                thumbnailsAdapter.notifyDataSetChanged();
            }
        };
        handler.post(r);
    }
    @Override
    public void onThumbnailClick(Filter filter) {
        // Opens the loading box before the fragment starts applying the filter; this method does
        // not close it.
        loadingManager.openLoading(true);
        currentCollageFragment.applyFilter(filter);
    }
    //endregion

    //EDIT TEXT
    //Text Container 1
    AdjustableImageView textContainer_1_delete;
    /**
     * There is a single text box and a single sticker box; each new dialog result replaces their
     * content instead of adding another box.
     */
    LinearLayoutCompat textContainer_1;
    TextView textContainer_1_text_1;

    //Sticker Container 1
    AdjustableImageView stickerContainer_1_delete;
    LinearLayoutCompat stickerContainer_1;
    ImageView stickerContainer_1_image_1;

    /**
     * Offset between the finger's raw position and the dragged box's margins, set on ACTION_DOWN
     * and read on ACTION_MOVE by both drag listeners.
     */
    private int _xDelta;
    private int _yDelta;

    @Override
    public void onFinishAddTextDialogFragment(String text, float textSize, int textColor) {
        // Replaces any earlier text; the size is applied as raw pixels, not scaled units, so the
        // value passed in must already be in pixels.
        textContainer_1_text_1.setText(text);
        textContainer_1_text_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textContainer_1_text_1.setTextColor(textColor);
        // Shows the box again in case its delete icon had hidden it.
        textContainer_1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAddStickerDialogFragment(int resId) {
        stickerContainer_1.setVisibility(View.VISIBLE);
        // Replaces any earlier sticker and makes the container visible even after it was deleted.
        stickerContainer_1_image_1.setImageDrawable(getResources().getDrawable(resId));
    }

    @Override
    public void onBorderChange(int newBorderSize) {
        // The same value pads all four sides of the panel, so 12 gives 12 pixels on each side, and
        // it is also passed to the fragment so it can adjust its own layout.
        collage_frames_panel.setPadding(newBorderSize,newBorderSize,newBorderSize,newBorderSize);
        currentCollageFragment.applyBorderChange(newBorderSize);
    }

    @Override
    public void onBorderChangeFinish() {
        // Lets the fragment do its final work once the user stops changing the border.
        currentCollageFragment.finalizeBorderChange();
    }

    @Override
    public void onHeightChange(int newHeight) {
        // Maps newHeight linearly onto 59 to 177 for the range 0 to 100, then converts the result.
        // Example: newHeight 50 gives 59 + 0.5 × 118 = 118, which goes through
        // PixconStatics.convertDpToPixel and is truncated to an int.
        int newHeightValueInDp = (int)(PixconStatics.convertDpToPixel(59f + ((newHeight/100f)*118f)));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)collage_editor.getLayoutParams();
        // The same value goes to the top and bottom margins, and the new params are set again so
        // the layout picks them up.
        params.topMargin = newHeightValueInDp;
        params.bottomMargin = newHeightValueInDp;
        collage_editor.setLayoutParams(params);
        collage_editor.invalidate();
    }

    @Override
    public void onBackgroundChange(int newBGColor) {
        // Changes only the panel's background; the fragment is not told about it.
        collage_frames_panel.setBackgroundColor(newBGColor);
    }

    @Override
    public void onBackPressed() {
        // On the two sub-pages Back acts like Next, storing a snapshot and returning to the master
        // menu; only from MasterPage does Back leave the activity.
        switch (currentPage){
            case FramePage:
                btn_next.callOnClick();
                break;

            case EffectPage:
                btn_next.callOnClick();
                break;

            case MasterPage:
               super.onBackPressed();
                break;
        }
    }

    //LOADING MANAGER
    public LoadingManager loadingManager;
}
