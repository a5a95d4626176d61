/*
 * Lets the user pick photos from the device's MediaStore, grouped by folder, and passes each
 * picked path on according to the launching intent's "Activity" extra. onCreate stores that extra,
 * the activity, the context and several views in static fields, clears the shared selection and
 * calls fnImagespath. fnImagespath queries all images newest first, groups them into one
 * ModelImages per folder plus a leading "All" entry, and wires the image grid and the drawer's
 * album list. The static addItemSelect receives a single path: most modes start a target screen
 * and finish, "addpic" returns the path as a result, and "collage" builds a strip of thumbnails
 * until Done sends 2 to 9 paths to CollageActivity. The static methods rely on onCreate having
 * filled the static fields first.
 */
package com.elrotec.photoeditor.picsmaster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elrotec.photoeditor.picsmaster.adapters.AlbumAdapter;
import com.elrotec.photoeditor.picsmaster.adapters.GalleryImageAdapter;
import com.elrotec.photoeditor.picsmaster.model.ModelImages;

import java.util.ArrayList;

public class SelectImageActivity extends AppCompatActivity {
    public int position = 0;
    /**
     * Extra key under which done() hands the list of picked paths to CollageActivity.
     */
    public static final String KEY_DATA_RESULT = "KEY_DATA_RESULT";
    AlbumAdapter albumAdapter;
    /**
     * Held statically and replaced on every fnImagespath call.
     */
    public static GalleryImageAdapter galleryImageAdapter;
    static TextView txtTotalImage;
    static Activity activity;
    static Context context;
    /**
     * Value of the "Activity" extra; it picks the branch in addItemSelect, and when it is null no
     * branch runs.
     */
    static String extr;
    static LinearLayout linearLayoutSelected;
    static HorizontalScrollView scrollViewSelected;
    /**
     * Paths picked in collage mode, in pick order; nothing stops the same path from being added
     * twice.
     */
    static ArrayList<String> listItemSelect = new ArrayList<>();
    TextView textViewDone;
    RelativeLayout relativeLayoutTotal;
    private AdRequest adRequest;
    private AdView adView;
    private FrameLayout bannerad;
    /**
     * After fnImagespath, index 0 is the "All" entry and the rest are folders in the order their
     * first image appeared in the query.
     */
    protected static ArrayList<ModelImages> allImages = new ArrayList<>();
    public static int selectedAlbumPos=0;
    DrawerLayout drawerLayout;
    LinearLayout content;
    RelativeLayout hamBurgerIcon;
    RecyclerView rvGalleryImages,rvGalleryAlbum;

    TextView selectedFoldername;
    /**
     * Compares extr with each mode string in turn, so at most one branch runs. Afterwards,
     * whatever extr is, a true MAIN_ACTIVITY extra makes the path replace the current piece in the
     * running CollageActivity and closes this screen.
     */
    public static void addItemSelect(String str) {
        if (extr != null) {
            if (extr.equals("edit")) {
                Intent intent = new Intent(context, EditorActivity.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                // Many modes start the same EditorActivity and differ only in the "actionable"
                // extra, for example "edit", "beauty" or "neon".
                intent.putExtra("actionable", "edit");
                activity.startActivity(intent);
                activity.finish();
            }  else if (extr.equals("addpic")) {
                Intent intent = new Intent(context, EditorActivity.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                // Returns the path to the caller through setResult instead of opening a screen, so
                // the intent's target class plays no part.
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            } else if (extr.equals("replacebgai")) {
                Intent intent = new Intent(context, ReplaceBG.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                activity.startActivity(intent);
                activity.finish();
            }   else if (extr.equals("removebgai")) {
                Intent intent = new Intent(context, RemoveBGAI.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                activity.startActivity(intent);
                activity.finish();
            } else if (extr.equals("ghibli")) {
                Intent intent = new Intent(context, Ghibli.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                activity.startActivity(intent);
                activity.finish();
            }
            else if (extr.equals("removebg")) {
                Intent intent = new Intent(context, MainbackgrounderaserActivity.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                activity.startActivity(intent);
                activity.finish();
            } else if (extr.equals("beauty")) {
                Intent intent = new Intent(context, EditorActivity.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                intent.putExtra("actionable", "beauty");
                activity.startActivity(intent);
                activity.finish();
            }
            else if (extr.equals("profile")) {
                Intent intent = new Intent(context, EditorActivity.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                intent.putExtra("actionable", "profile");
                activity.startActivity(intent);
                activity.finish();
            }
            else if (extr.equals("neon")) {
                Intent intent = new Intent(context, EditorActivity.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                intent.putExtra("actionable", "neon");
                activity.startActivity(intent);
                activity.finish();
            }
            else if (extr.equals("motion")) {
                Intent intent = new Intent(context, EditorActivity.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                intent.putExtra("actionable", "motion");
                activity.startActivity(intent);
                activity.finish();
            }
            else if (extr.equals("wing")) {
                Intent intent = new Intent(context, EditorActivity.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                intent.putExtra("actionable", "wing");
                activity.startActivity(intent);
                activity.finish();
            }
            else if (extr.equals("drip")) {
                Intent intent = new Intent(context, EditorActivity.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                intent.putExtra("actionable", "drip");
                activity.startActivity(intent);
                activity.finish();
            }
            else if (extr.equals("overlay")) {
                Intent intent = new Intent(context, EditorActivity.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                intent.putExtra("actionable", "overlay");
                activity.startActivity(intent);
                activity.finish();
            }
            else if (extr.equals("pixlab")) {
                Intent intent = new Intent(context, EditorActivity.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                intent.putExtra("actionable", "pixlab");
                activity.startActivity(intent);
                activity.finish();
            } else if (extr.equals("removeobjectai")) {
                Intent intent = new Intent(context, RemoveObjectAi.class);
                intent.putExtra("SELECTED_PHOTOS", str);
                activity.startActivity(intent);
                activity.finish();
            }

            else if (extr.equals("collage")) {
                // Collage mode stays on this screen: the path is appended, the counter is
                // refreshed and a removable thumbnail joins the strip.
                listItemSelect.add(str);
                updateTxtTotalImage();
                final View viewAdd = View.inflate(context, R.layout.item_album_selected, null);
                ImageView imageViewItem = (ImageView) viewAdd.findViewById(R.id.image_view_item);
                imageViewItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(activity).load(str).placeholder(R.drawable.image_show).into(imageViewItem);
                ((ImageView) viewAdd.findViewById(R.id.image_view_remove)).setOnClickListener(v -> {
                    linearLayoutSelected.removeView(viewAdd);
                    listItemSelect.remove(str);
                    updateTxtTotalImage();
                });
                linearLayoutSelected.addView(viewAdd);
                viewAdd.startAnimation(AnimationUtils.loadAnimation(context, R.anim.abc_fade_in));
                // Scrolls the strip to the right end so the newest thumbnail comes into view.
                sendScroll();
            }
        }
        if (forwardMain) {
            CollageActivity.getQueShotGridActivityInstance().replaceCurrentPiece(str);
            activity.finish();
        }
    }


    /**
     * Opens CollageActivity with the picked paths and, unlike the single-pick modes, leaves this
     * screen open.
     */
    private void done(ArrayList<String> arrayList) {
        Intent intent = new Intent(this, CollageActivity.class);
        intent.putStringArrayListExtra(KEY_DATA_RESULT, arrayList);
        startActivity(intent);
    }
    /**
     * Builds the flat list for the "All" entry. It reads only the DATA column, in DATE_TAKEN
     * descending order, and closes the cursor before returning.
     */
    private ArrayList<String> getAllShownImagesPath(Activity activity) {
        Uri uri;
        ArrayList<String> listOfAllImages = new ArrayList<String>();
        Cursor cursor;
        int column_index_data;
        String PathOfImage = null;

        String[] projection = { MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,MediaStore.Images.ImageColumns.DATE_TAKEN };
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        cursor = activity.getContentResolver().query(uri, projection, null,
                null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

        while (cursor.moveToNext()) {
            PathOfImage = cursor.getString(column_index_data);

            listOfAllImages.add(PathOfImage);
        }
        cursor.close();
        return listOfAllImages;
    }
    /**
     * For each row it scans allImages for an entry whose folder name equals the row's bucket name.
     * On a match the path is appended to a copy of that folder's list, which is then set back;
     * otherwise a new entry is added. Example: rows A/1, B/2, A/3 give [A:[1,3], B:[2]], and
     * inserting "All":[1,2,3] gives [All, A, B]. The method then builds both adapters over this
     * list and returns it.
     */
    public ArrayList<ModelImages> fnImagespath() {



            // Clearing first keeps a repeated call from duplicating folders.
            allImages.clear();
            Uri uri;
            Cursor cursor;
            int column_index_data, column_index_folder_name;
            String absolutePathOfImage = null;
            String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,MediaStore.Images.ImageColumns.DATE_TAKEN};
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            cursor = getApplicationContext().getContentResolver().query(uri, projection, null,
                    null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
            column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            column_index_folder_name = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int frompos = 0;
            while (cursor.moveToNext()) {
                absolutePathOfImage = cursor.getString(column_index_data);

                // On the first row the list is empty and the scan is skipped, so booleanFolder
                // keeps its earlier value, false on a new instance, and a new folder entry is
                // made.
                if (allImages != null && allImages.size() > 0) {
                    for (int i = 0; i < allImages.size(); i++) {
                        try {
                            // A row whose bucket name is null matches no entry and so always
                            // starts a new folder.
                            if (allImages.get(i) != null && allImages.get(i).getStr_folder() != null && allImages.get(i).getStr_folder().equals(cursor.getString(column_index_folder_name))) {
                                booleanFolder = true;
                                frompos = i;
                                break;
                            } else {
                                booleanFolder = false;
                            }
                        } catch (Exception e) {

                        }

                    }
                }
                if (booleanFolder) {
                    ArrayList<String> al_path = new ArrayList<>();
                    al_path.addAll(allImages.get(frompos).getAlImagepath());
                    al_path.add(absolutePathOfImage);
                    allImages.get(frompos).setAlImagepath(al_path);
                } else {
                    ArrayList<String> al_path = new ArrayList<>();
                    al_path.add(absolutePathOfImage);
                    ModelImages obj_model = new ModelImages();
                    obj_model.setStr_folder(cursor.getString(column_index_folder_name));
                    obj_model.setAlImagepath(al_path);
                    allImages.add(obj_model);
                }
            }
            cursor.close();
            ArrayList<String> imagespath=getAllShownImagesPath(this);

            // Inserted after grouping, so folder entries sit one index later than during the loop.
            allImages.add(0, new ModelImages("All",imagespath));
            // The gallery adapter and the album adapter share the same allImages list.
            galleryImageAdapter = new GalleryImageAdapter(this, allImages);
            // The picker grid shows four columns.
            rvGalleryImages.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
            rvGalleryImages.setAdapter(galleryImageAdapter);
            // The album adapter also receives the gallery adapter, the drawer and the folder-name
            // label.
            albumAdapter = new AlbumAdapter(getApplicationContext(), allImages,galleryImageAdapter,drawerLayout,selectedFoldername);
            rvGalleryAlbum.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            rvGalleryAlbum.setAdapter(albumAdapter);
            return allImages;
        }

    private void initView() {
        drawerLayout=(DrawerLayout) findViewById(R.id.drawerLayout);
        content=(LinearLayout) findViewById(R.id.content);
        hamBurgerIcon=(RelativeLayout)findViewById(R.id.ham_burger_icon);

        rvGalleryImages=(RecyclerView) findViewById(R.id.rv_gallery_images);
        rvGalleryAlbum=(RecyclerView) findViewById(R.id.rv_gallery_album);
        selectedFoldername=(TextView)findViewById(R.id.selectedFoldername);
    }

    /**
     * Set from the MAIN_ACTIVITY extra in onCreate and read at the end of every addItemSelect
     * call.
     */
    private static boolean forwardMain;


    /**
     * Outcome of the folder scan for the current row in fnImagespath, paired with frompos.
     */
    boolean booleanFolder;

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_image);


        initView();

        hamBurgerIcon.setOnClickListener(view->drawerLayout.openDrawer(Gravity.START));
        forwardMain = getIntent().getBooleanExtra("MAIN_ACTIVITY", false);
        activity = this;
        context = getApplicationContext();
        extr = getIntent().getStringExtra("Activity");
        linearLayoutSelected = (LinearLayout) findViewById(R.id.linearLayoutSelected);
        scrollViewSelected = (HorizontalScrollView) findViewById(R.id.scrollViewSelected);
        relativeLayoutTotal = (RelativeLayout) findViewById(R.id.relativeLayoutTotal);
        textViewDone = (TextView) findViewById(R.id.textViewDone);
        textViewDone.setOnClickListener(view -> {


            // Passes a copy, so later changes to the shared selection do not alter the list handed
            // to CollageActivity.
            ArrayList<String> listString = getListString(listItemSelect);
            // The bounds are inclusive: 2 and 9 pass, while 1 or 10 picks only show the toast.
            if (listString.size() >= 2 && listString.size() <= 9) {
                done(listString);
            } else {
                Toast.makeText(getApplicationContext(), "Please select Between 2 to 9 images", Toast.LENGTH_SHORT).show();
            }


        });
        // The counter and the selection strip are shown only in collage mode.
        String stringExtra = getIntent().getStringExtra("Activity");
        if (stringExtra != null && stringExtra.equals("collage")) {
            relativeLayoutTotal.setVisibility(View.VISIBLE);
            scrollViewSelected.setVisibility(View.VISIBLE);
        }
        txtTotalImage = (TextView) findViewById(R.id.txtTotalImage);
        // The list is static and would otherwise keep picks from an earlier instance.
        listItemSelect.clear();
        updateTxtTotalImage();
        fnImagespath();
    }

    public static void updateTxtTotalImage() {
        // Shows the count in brackets, for example "(3)" for three picks.
        txtTotalImage.setText(String.format("(%1$d)", listItemSelect.size()));
    }

    /**
     * Copies the elements one by one into a new list, in the same order.
     */
    public ArrayList<String> getListString(ArrayList<String> arrayList) {
        ArrayList<String> arrayList2 = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList2.add(arrayList.get(i));
        }
        return arrayList2;
    }

    /**
     * The Handler is bound to the looper of the thread that calls this method. The scroll is
     * posted to that looper from a new thread, so it runs after the current call has added the new
     * thumbnail.
     */
    private static void sendScroll() {
        final Handler handler = new Handler();
        new Thread(() -> handler.post(() -> scrollViewSelected.fullScroll(View.FOCUS_RIGHT))).start();
    }
}
