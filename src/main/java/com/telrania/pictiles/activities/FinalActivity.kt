/*
 * Shows the finished bitmaps that another screen handed over through the companion setters, saves
 * each one to shared storage, and offers sharing to Facebook, Instagram or any chooser target.
 * onCreate does the wiring: it reads sharebitmaplist, fills mAlFinalUri (API 29+) or alFileList
 * (older) while saving, and the share handlers turn whichever list applies into URIs for an
 * intent. The more-apps grid, promo ViewPager, banner and native ad container depend on
 * HomeActivity.purchase and on connectivity; the grid fills through the onLoadingFinished
 * callback, and the pager through a Parse query followed by a Volley download. Three timers run
 * here: mStatusChecker on mHandler, the pager's auto-swipe timer, and shakeTimer; onPause and
 * onDestroy cancel them.
 */
package com.telrania.pictiles.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.telrania.pictiles.R
import com.telrania.pictiles.adapters.MoreAppPagerAdapter
import com.telrania.pictiles.adapters.RvMoreAppsAdapter
import com.telrania.pictiles.application.MyApplication
import com.telrania.pictiles.pojos.BannerPojo
import com.telrania.pictiles.pojos.MoreAppsPOJO
import com.telrania.pictiles.pojos.PlayStorePOJO
import com.telrania.pictiles.presenter.ExitAppsLoadingFinishedListener
import com.telrania.pictiles.presenter.RvMoreAppsResponseListener
import com.telrania.pictiles.rating.DatabaseHandlerForRating
import com.telrania.pictiles.rating.RateDatabase
import com.telrania.pictiles.utils.PictilesUtils
import com.telrania.pictiles.viewModel.LoadMoreApps
import com.telrania.pictiles.viewModel.TouchImageView
import com.facebook.CallbackManager
import com.facebook.share.ShareApi
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseQuery
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

/**
 * The four listener interfaces are served by onLoadingFinished, onRvMoreAppsItemClick, onYesClick,
 * onNoClick and onClickAdApp below.
 */
class FinalActivity : Activity(), ExitAppsLoadingFinishedListener,
    RvMoreAppsResponseListener, CustomDialogClass.OnBackViewClicks, MoreAppPagerAdapter.OnClickAdApp {

    var file: File? = null
    /**
     * Files written by SaveImage, in save order; below API 29 the share handlers index this list
     * to build their URIs, so a bitmap whose save failed has no entry here.
     */
    private lateinit var alFileList: ArrayList<File>
    var pagingAdapter: RecyclerViewHorizontalListAdapter? = null
    var pagerAdapter: MoreAppPagerAdapter? = null
    private var viewPager: ViewPager? = null
    /**
     * Full path of the most recent file SaveImage wrote; each save overwrites it.
     */
    var shareImageFileName: String? = null
    var paging_recycler: DiscreteScrollView? = null
    var customGridLayoutManager: CustomGridLayoutManager? = null
    var instalayout: LinearLayout? = null
    /**
     * Download URL of the Parse file, set inside the query callback in loadPromoButtons.
     */
    private var mUrl: String? = null
    /**
     * Created in onCreate; onActivityResult forwards every result to it.
     */
    private var callbackManager: CallbackManager? = null
    var bannerGridData: ArrayList<BannerPojo>? = null
    /**
     * Starts empty, is handed to MoreAppPagerAdapter at construction, and is appended to by
     * jsonRequestPromoButtons before updateList is called.
     */
    private var mALPromoBtnList: ArrayList<PlayStorePOJO>? = null
    /**
     * MediaStore URIs added by saveImageToStorage, one per successful insert on API 29+.
     */
    private lateinit var mAlFinalUri: ArrayList<Uri>
    var buttonbar: LinearLayout? = null
    /**
     * Overwritten for each URI produced while saving or sharing, and read back right after each
     * assignment.
     */
    lateinit var myFinaluri: Uri
    /**
     * Auto-swipe timer for the promo pager, created in autoSwipeViewPager and cancelled in
     * onDestroy.
     */
    private var timer: Timer? = null
    /**
     * A new Timer is created on each onResume and cancelled in onPause, since a cancelled Timer
     * cannot be scheduled again.
     */
    private var shakeTimer: Timer? = null
    var typeface: Typeface? = null
    var fb_textV: TextView? = null
    var inst_textV: TextView? = null
    var share_textV: TextView? = null
    var more_textV: TextView? = null
    var removeAd_textV: TextView? = null
    var btn_fb: ImageView? = null
    var btn_insta: ImageView? = null
    var btn_share: ImageView? = null
    var play_str_btn: ImageView? = null
    var inflater: LayoutInflater? = null
    var removeAd: ImageView? = null
    var removeAdshow: ImageView? = null
    var mAdView: AdView? = null
    var moreAppAnimation: Animation? = null
    private var wormDotsIndicator: WormDotsIndicator? = null
    /**
     * File that SaveImage is currently writing; after a call it names the last image saved.
     */
    var isfile: File? = null
    /**
     * Assigned in onCreate before startRepeatingTask or stopRepeatingTask run; both dereference it
     * with !!.
     */
    private var mHandler: Handler? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Remove notification bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // setContentView follows requestWindowFeature because Android rejects feature requests
        // once content has been added.
        setContentView(R.layout.activity_final_view)

        inflater = LayoutInflater.from(this)
        // Logs a digest of each signing certificate; see printKeyHash.
        printKeyHash()
        alFileList = ArrayList()
        mAlFinalUri = ArrayList()
        val db = DatabaseHandlerForRating(this)
        Log.d("Insert: ", "Inserting ..")
        db.addContact(RateDatabase(1, "Sample User")) // Inserting Contacts
        val log = db.getContact(1).getName()
        println("CheckNMAAAA$log")
        if (log != "Sample User") {
        }
        mALPromoBtnList = ArrayList()
        // Passes this activity as the listener, so results come back through onLoadingFinished,
        // which fills iconGridView.
        LoadMoreApps(this, REFMOREAPPS)

        // These views are stored in companion fields, so each onCreate replaces the references
        // held from any earlier instance.
        saparator = findViewById<View>(R.id.saparator) as RelativeLayout

        iconGridView = findViewById<View>(R.id.iconGridView) as RecyclerView

        iconGridView!!.setNestedScrollingEnabled(false)
        // Four columns; onLoadingFinished supplies the adapter.
        val gridLayoutManager = GridLayoutManager(this, 4)

        iconGridView!!.setLayoutManager(gridLayoutManager)
        bannerGridData = ArrayList<BannerPojo>()
        // GET ID

        adlinear = findViewById<LinearLayout>(R.id.adlinear)
        removeadslayout = findViewById<LinearLayout>(R.id.removeadslayout)

        removeAd = findViewById(R.id.removeAd)
        removeAdshow = findViewById(R.id.removeAdshow)



        // The no-argument Handler binds to the looper of the thread running onCreate (the main
        // thread), so mStatusChecker's reposts run on the UI thread.
        mHandler = Handler()

        // With purchase equal to 1 the blink loop never starts, and stopRepeatingTask only clears
        // pending posts; otherwise the first run happens at once.
        if (HomeActivity.purchase == 1) {
            stopRepeatingTask()

        } else {
            startRepeatingTask()
        }



        nativeAdContainer = findViewById<RelativeLayout>(R.id.native_ad_container)


        // Offline, the banner and remove-ads row are hidden whatever the purchase state. Online
        // with purchase 1, the grid, separator and native container are hidden as well.
        if (!PictilesUtils.isNetworkAvailable(this@FinalActivity)) {
            adlinear!!.visibility = View.GONE
            removeadslayout!!.visibility = View.GONE
        } else {
            if (HomeActivity.purchase == 1) {

                adlinear!!.visibility = View.GONE
                removeadslayout!!.visibility = View.GONE
                iconGridView!!.visibility = View.GONE
                saparator!!.visibility = View.GONE

                nativeAdContainer!!.visibility = View.GONE

            }


        }



        callbackManager = CallbackManager.Factory.create()


        btn_fb = findViewById(R.id.button)
        btn_insta = findViewById(R.id.button2)
        btn_share = findViewById(R.id.button3)
        play_str_btn = findViewById(R.id.button4)
        buttonbar = findViewById(R.id.buttonbar)
        // createFromAsset throws if this font file is absent from assets.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf")

        fb_textV = findViewById(R.id.fb_textV)
        inst_textV = findViewById(R.id.insta_textV)
        share_textV = findViewById(R.id.share_textV)
        more_textV = findViewById(R.id.more_textV)
        removeAd_textV = findViewById(R.id.removeAd_textV)

        fb_textV!!.typeface = typeface
        inst_textV!!.typeface = typeface
        share_textV!!.typeface = typeface
        more_textV!!.typeface = typeface
        removeAd_textV!!.typeface = typeface
        instalayout = findViewById<LinearLayout>(R.id.instalayout)


        // sharebitmaplist must already be set through bitmapInformationList or this throws. The
        // Instagram row shows only for exactly one bitmap, because the Instagram handler sends
        // just the first URI.
        if (sharebitmaplist!!.size == 1) {
            instalayout!!.visibility = View.VISIBLE
        } else {
            instalayout!!.visibility = View.GONE
        }

        // Opens the purchase screen; no network check is made here.
        removeadslayout!!.setOnClickListener {
            startActivity(Intent(this@FinalActivity, PurchaseActivity::class.java))
        }

        // Each bitmap is saved under a fresh UUID name, so earlier saves are never overwritten. On
        // API 29+ the MediaStore URIs collect in mAlFinalUri, and below that the files collect in
        // alFileList. The share handlers share what these lists hold. A bitmap that cannot be
        // saved is reported, and the loop goes on with the next one.
        if (sharebitmaplist != null)
            for (i in sharebitmaplist!!.indices) {
                try {
                    val imageName = UUID.randomUUID().toString()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveImageToStorage(
                            sharebitmaplist!![i], imageName, "image/jpeg", Environment.DIRECTORY_PICTURES,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )

                    } else {
                        // SaveImage catches its own IOException and shows the same toast, so only
                        // other exceptions from it reach the catches below.
                        SaveImage(imageName, 100, sharebitmaplist!![i])
                    }

                } catch (ex: NullPointerException) {
                    ex.printStackTrace()
                    Toast.makeText(this, "Could not save the picture", Toast.LENGTH_LONG).show()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Toast.makeText(this, "Could not save the picture", Toast.LENGTH_LONG).show()
                }
            }


        // Opens the system chooser without a connectivity check, unlike the Facebook and Instagram
        // buttons.
        btn_share!!.setOnClickListener {
            shareOpen()


        }



        // Builds a URI for every saved image but sends only the first, as ACTION_SEND restricted
        // to Instagram's package. The button is disabled after any online tap, installed or not,
        // until onPause, onRestart or onResume enables it again.
        btn_insta!!.setOnClickListener {
            if (isNetworkAvailable()) {
                val imageUriList = ArrayList<Uri>()

                if (appInstalledOrNot("com.instagram.android")) {

                    // The list chosen here sets the count: with three images saved on API 28,
                    // indices 0 to 2 are taken from alFileList.
                    for (i in (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) mAlFinalUri else alFileList).indices) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // add(i, ...) works because the list grows by one per pass, so
                                // index i is always its end.
                                mAlFinalUri?.let { it1 -> imageUriList.add(i, it1.get(i)) }
                            } else {
                                // The authority is the package name plus ".provider", and it must
                                // match the FileProvider declared in the manifest or getUriForFile
                                // throws.
                                val uri = FileProvider.getUriForFile(
                                    this@FinalActivity,
                                    applicationContext.packageName + ".provider", alFileList[i]
                                )
                                myFinaluri = uri
                                imageUriList.add(i, myFinaluri)
                            }
                        } else {
                            imageUriList.add(i, Uri.parse("file:" + alFileList[i]))
                        }
                    }
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.setPackage("com.instagram.android")
                    shareIntent.type = "image/jpeg"
                    // The subject is the app name last passed to a companion setter.
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, filaname)
                    shareIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        imageUriList.firstOrNull())
                    startActivity(shareIntent)

                } else {
                    Toast.makeText(this@FinalActivity, "Instagram App is not installed", Toast.LENGTH_LONG).show()
                }
                btn_insta!!.isEnabled = false
            } else {
                Toast.makeText(this@FinalActivity, " Plz Check Your Network Connection", Toast.LENGTH_LONG).show()
            }
        }

        // Same URI building as the Instagram handler, but more than one bitmap sends all URIs with
        // ACTION_SEND_MULTIPLE.
        btn_fb!!.setOnClickListener {
            if (isNetworkAvailable()) {
                val imageUriList = ArrayList<Uri>()

                if (appInstalledOrNot("com.facebook.katana")) {
                    for (i in (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) mAlFinalUri else alFileList).indices) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                mAlFinalUri?.let { it1 -> imageUriList.add(i, it1.get(i)) }
                            } else {
                                val uri = FileProvider.getUriForFile(
                                    this@FinalActivity,
                                    applicationContext.packageName + ".provider", alFileList[i]
                                )
                                myFinaluri = uri
                                imageUriList.add(i, myFinaluri)
                            }
                        } else {
                            imageUriList.add(i, Uri.parse("file:" + alFileList[i]))
                        }
                    }
                    val shareIntent = Intent()
                    // The single-or-multiple choice follows the bitmap count, not the number of
                    // URIs actually built.
                    if (sharebitmaplist!!.size == 1) {
                        shareIntent.action = Intent.ACTION_SEND
                        shareIntent.setPackage("com.facebook.katana")
                        shareIntent.type = "image/jpeg"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, filaname)
                        shareIntent.putExtra(
                            Intent.EXTRA_STREAM,
                            imageUriList.firstOrNull())
                    } else {
                        shareIntent.action = Intent.ACTION_SEND_MULTIPLE
                        shareIntent.setPackage("com.facebook.katana")
                        shareIntent.type = "image/jpeg"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, filaname)
                        shareIntent.putParcelableArrayListExtra(
                            Intent.EXTRA_STREAM, imageUriList
                        )

                    }
                    // resolveActivity returns null when no activity in the Facebook package can
                    // take the intent, which covers a disabled app. Before the intent starts,
                    // sharePhotoToFacebook posts each bitmap through the Facebook SDK.
                    if (shareIntent.resolveActivity(packageManager) != null) {
                        sharePhotoToFacebook()
                        startActivity(shareIntent)
                    } else {
                        Toast.makeText(this@FinalActivity, "Facebook App is Disabled", Toast.LENGTH_SHORT).show()
                    }

                    // Unlike Instagram, the button is disabled only when the Facebook app is
                    // installed.
                    btn_fb!!.isEnabled = false
                } else {
                    Toast.makeText(this@FinalActivity, "Facebook App is not installed", Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(this@FinalActivity, " Plz Check Your Network Connection", Toast.LENGTH_LONG).show()
            }
        }

        // Opens the developer's store page in whatever app handles the URL; offline only a toast
        // is shown.
        play_str_btn!!.setOnClickListener {
            if (!isNetworkAvailable()) {
                Toast.makeText(this@FinalActivity, " Plz Check Your Network Connection", Toast.LENGTH_LONG).show()
            } else {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps+Studio")
                    )
                )
            }
        }

        // The carousel shows the bitmaps themselves, not the saved copies, so it also shows images
        // whose save failed.
        AddRecycler_row(sharebitmaplist!!)
        // The pager adapter starts with the still-empty promo list; jsonRequestPromoButtons fills
        // that list later and calls updateList.
        try {
            viewPager = findViewById(R.id.viewPager)
            wormDotsIndicator = findViewById(R.id.dots_indicator)
            pagerAdapter = MoreAppPagerAdapter(this, mALPromoBtnList, this)
            viewPager!!.adapter = pagerAdapter
            wormDotsIndicator!!.setViewPager(viewPager!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Non-purchasers always get the native ad container and, online, the promo pager and the
        // banner. Purchasers also lose the promo pager and its dots.
        if (HomeActivity.purchase != 1) {
            nativeAdContainer!!.visibility = View.VISIBLE
            if (isNetworkAvailable()) {
                loadPromoButtons()
                // Starts swiping only after the adapter is attached, since the runnable reads
                // pagerAdapter.count.
                autoSwipeViewPager()
                AdMobBanner()
            }
        } else {
            viewPager!!.visibility = View.GONE
            wormDotsIndicator!!.visibility = View.GONE
        }
    }

    var mStatusChecker: Runnable = object : Runnable {
        // Each run starts a fresh MyCountDownTimer(1500, 1000): onTick fires as it starts and
        // onFinish about 1500 ms later. Because the next run comes 1000 ms on, successive
        // countdowns overlap, and their icon swaps interleave.
        override fun run() {
            try {
                MyCountDownTimer(1500, 1000).start()
            } finally {
                // 100% guarantee that this always happens, even if
                // your update method throws an exception
                mHandler!!.postDelayed(this, 1000)
            }
        }
    }



    private fun autoSwipeViewPager() {
        // The Handler is created on the calling thread (the main thread from onCreate), so page
        // changes run there even though the TimerTask runs on the Timer's own thread.
        val handler = Handler()
        val runnable = Runnable {
            // At the last page it jumps back to page 0 without animation; otherwise it scrolls one
            // page forward. With three pages the order is 0, 1, 2, 0.
            if (viewPager!!.currentItem == pagerAdapter!!.count - 1) {
                viewPager!!.setCurrentItem(0)
            } else {
                viewPager!!.setCurrentItem(viewPager!!.currentItem + 1, true)
            }
        }
        timer = Timer()
        // First swipe after 500 ms, then one every 3000 ms, until onDestroy cancels the timer.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                handler.post(runnable)
            }
        }, 500, 3000)
    }


    /**
     * Builds the URI list the same way as the Facebook and Instagram handlers but lets the user
     * pick a target. One bitmap gets the app name as subject; several get a fixed subject.
     */
    private fun shareOpen() {
        val imageUriList = ArrayList<Uri>()
        for (i in (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) mAlFinalUri else alFileList).indices) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mAlFinalUri?.let { it1 -> imageUriList.add(i, it1.get(i)) }
                } else {
                    val uri = FileProvider.getUriForFile(
                        this@FinalActivity,
                        applicationContext.packageName + ".provider", alFileList[i]
                    )
                    myFinaluri = uri
                    imageUriList.add(i, myFinaluri)
                }
            } else {
                imageUriList.add(i, Uri.parse("file:" + alFileList[i]))
            }
        }
        val shareIntent = Intent()
        if (sharebitmaplist!!.size == 1) {
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "image/jpeg"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, filaname)
            shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                imageUriList.firstOrNull())
        } else {
            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
            shareIntent.type = "image/jpeg"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Made with Android App - Pictiles... "
            )
            shareIntent.putParcelableArrayListExtra(
                Intent.EXTRA_STREAM, imageUriList
            )
        }
        // createChooser shows the picker every time, even if the user has set a default app for
        // this intent.
        startActivity(Intent.createChooser(shareIntent, "Share image by..."))
    }


    /**
     * bitmaps must be non-null or the !! throws. The adapter is wrapped in InfiniteScrollAdapter,
     * so the carousel scrolls without end in both directions.
     */
    fun AddRecycler_row(bitmaps: ArrayList<Bitmap>?) {
        paging_recycler = findViewById(R.id.image_recycler) as DiscreteScrollView?
        customGridLayoutManager = CustomGridLayoutManager(this)
        customGridLayoutManager!!.setOrientation(LinearLayoutManager.HORIZONTAL)
        customGridLayoutManager!!.setScrollEnabled()
        pagingAdapter = RecyclerViewHorizontalListAdapter(this, bitmaps!!)
        pagingAdapter!!.notifyDataSetChanged()
        paging_recycler!!.adapter = InfiniteScrollAdapter.wrap(pagingAdapter!!)
        // A fling faster than 1500 moves one item rather than coasting.
        paging_recycler!!.setSlideOnFlingThreshold(1500)
        // The centred item is drawn at 0.9 scale and items further out shrink toward 0.7, both
        // about their centres.
        paging_recycler!!.setItemTransformer(
            ScaleTransformer.Builder()
                .setMaxScale(0.9f)
                .setMinScale(0.7f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build()
        )
        paging_recycler!!.setHasFixedSize(true)
    }

    /**
     * Confirm action of the exit dialog: clears static state held by MainActivity and
     * HomeActivity, then finishes this activity.
     */
    override fun onYesClick() {
        try {
            MainActivity.subFramesList = null
            HomeActivity.jsonUrlString = null
            MainActivity.thirdtypeLayout = null
            finish()
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }
    }

    override fun onNoClick() {}


    /**
     * appId here holds appUrl joined with the entry's id by jsonRequestPromoButtons. A missing
     * handler or a bad URI is only printed.
     */
    override fun onClickAdApp(objPlayStorePojo: PlayStorePOJO) {
        try {
            val playStoreUrl = objPlayStorePojo.appId
            val intentPlayStore = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl))
            startActivity(intentPlayStore)
        } catch (anfe: ActivityNotFoundException) {
            anfe.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Load Promo Apps buttons
     */
    fun loadPromoButtons() {
        try {
            // Fetches the first AppXML row whose refCode is 1892, asking only for jsonFile and
            // jsonChangeTag. If the query fails, nothing happens and the pager stays empty.
            val query = ParseQuery.getQuery<ParseObject>("AppXML")
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"))
            query.whereEqualTo("refCode", 1892)
            query.getFirstInBackground { `object`, e ->
                if (e == null) {
                    try {
                        println("Jsonnn from server")
                        // A jsonFile value that is not a ParseFile throws ClassCastException,
                        // which the inner catch prints.
                        mUrl = (`object`["jsonFile"] as ParseFile).url
                        // The error listener is empty, so a failed download leaves the pager as it
                        // was. Volley delivers the response on the main thread, where
                        // jsonRequestPromoButtons may touch views.
                        val jsonObjRequest = JsonObjectRequest(
                            Request.Method.GET, mUrl, null,
                            Response.Listener { response ->
                                jsonRequestPromoButtons(response) },
                            Response.ErrorListener { })

                        // Adding request to request queue
                        MyApplication.getInstance().addToRequestQueue(jsonObjRequest)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * JSON request call for promo apps
     */
    private fun jsonRequestPromoButtons(responses: JSONObject) {
        try {
            // Needs iconUrl, appUrl and a promoAds2 array whose entries carry name, appId and
            // bg_image. A missing key throws JSONException and shows its message; entries parsed
            // before the failure stay in the list, but updateList is skipped.
            val iconUrl = responses.getString("iconUrl")
            val appUrl = responses.getString("appUrl")
            // Only the icon base is rewritten; appUrl is used as received.
            var appIconUrl = iconUrl.replace("old-promo.example", "promo.example")
            val arrayPromoAds = responses.getJSONArray("promoAds2")
            for (i in 0 until arrayPromoAds.length()) {
                val objPromoAppPojo = PlayStorePOJO()
                val objPromoApps = arrayPromoAds.getJSONObject(i)
                val name = objPromoApps.getString("name")
                val appId = objPromoApps.getString("appId")
                val bg_image = objPromoApps.getString("bg_image")
                objPromoAppPojo.name = name
                // Plain concatenation: appUrl "A/" and appId "b" give "A/b", which onClickAdApp
                // parses as a URI.
                objPromoAppPojo.appId = appUrl + appId
                objPromoAppPojo.packageAp = appId
                objPromoAppPojo.bgImage = appIconUrl + bg_image
                // Entries are appended without clearing the list, so each call adds a full set.
                mALPromoBtnList!!.add(objPromoAppPojo)
            }

            // Called after the loop, so the pager redraws once per response.
            pagerAdapter!!.updateList(mALPromoBtnList)
        } catch (e: JSONException) {
            e.printStackTrace()
            Toast.makeText(this@FinalActivity, "" + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The parameter is a package name. getPackageInfo throws NameNotFoundException for a package
     * it cannot find, which maps to false.
     */
    private fun appInstalledOrNot(uri: String): Boolean {
        val pm = packageManager
        var app_installed: Boolean
        app_installed = try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return app_installed
    }

    /**
     * Share photo to Facebook feed
     */
    private fun sharePhotoToFacebook() {
        // Each bitmap goes out as its own single-photo share with a null callback, so success or
        // failure is not reported here.
        for (i in sharebitmaplist!!.indices) {
            val bitmap = sharebitmaplist!![i]
            println("Bitmapp$bitmap")

            val photo = SharePhoto.Builder()
                .setBitmap(bitmap)
                .setCaption("Give me my codez or I will ... you know, do that thing you don't like!")
                .build()

            ShareApi.share(SharePhotoContent.Builder().addPhoto(photo).build(), null)
        }
    }

    fun SaveImage(nameFile: String, quality: Int, myImage: Bitmap) {
        // Writes under a Pictiles folder at the root of external storage; mkdirs returns false
        // when the folder already exists, and that result is not checked.
        val path = Environment.getExternalStorageDirectory().toString() + "/Pictiles/"
        val dir = File(path)
        var fOut: FileOutputStream? = null
        var bos: BufferedOutputStream? = null
        dir.mkdirs()
        try {
            val options = BitmapFactory.Options()
            options.inSampleSize = 5
            // shareImageFileName and isfile are replaced on each call, so after the loop they name
            // the last image.
            shareImageFileName = "$path$nameFile.jpeg"
            isfile = File(path, "$nameFile.jpeg")
            fOut = FileOutputStream(isfile)
            bos = BufferedOutputStream(fOut)
            try {
                //Compressing the bitmap to jpeg with the given quality
                myImage.compress(Bitmap.CompressFormat.JPEG, quality, bos)
                bos.flush()
            } catch (e: NullPointerException) {
            }
            bos.close()
            // Asks the media scanner to index the new file so galleries list it; the completion
            // callback does nothing.
            MediaScannerConnection.scanFile(
                this@FinalActivity, arrayOf(isfile.toString()),
                null

            ) { path, uri -> }
            // Reached only if opening, writing and closing raised no IOException, so alFileList
            // holds just the files written this way.
            alFileList.add(isfile!!)
        } catch (e: IOException) {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * On Q+ the row is inserted with RELATIVE_PATH, so MediaStore places the file in the given
     * public directory without any storage permission. If insert or openOutputStream returns null,
     * it throws IOException without adding to mAlFinalUri. The URI is added before the JPEG (quality 100) is
     * written, and use closes the stream even if compress throws.
     */
    @Throws(IOException::class)
    private fun saveImageToStorage(
        bitmap: Bitmap, filename: String, mimeType: String,
        directory: String, mediaContentUri: Uri
    ) {
        val imageStream: OutputStream?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
            }

            val resolver = contentResolver
            // insert returns null when the provider refuses the row, so the IOException also keeps
            // mAlFinalUri from recording a URI with no content.
            val uri = contentResolver.insert(mediaContentUri, contentValues) ?: throw IOException("No gallery row")
            myFinaluri = uri
            imageStream = resolver.openOutputStream(myFinaluri) ?: throw IOException("No gallery stream")
            mAlFinalUri!!.add(myFinaluri)


        } else {
            val imagesDir =
                Environment.getExternalStoragePublicDirectory(directory).absolutePath
            val image = File(imagesDir, filename)
            imageStream = FileOutputStream(image)
        }
        imageStream!!.use { output ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
        }
    }


    override fun onActivityResult(requestCode: Int, responseCode: Int, data: Intent) {
        super.onActivityResult(requestCode, responseCode, data)
        // Lets the Facebook SDK handle results from the screens it launched.
        callbackManager!!.onActivityResult(requestCode, responseCode, data)

    }



    /**
     * Runs on every return to the foreground. It re-enables the share buttons and reloads the
     * shake animation every 2000 ms until onPause cancels it. The TimerTask runs off the UI
     * thread, hence runOnUiThread.
     */
    override fun onResume() {
        super.onResume()
        btn_fb!!.isEnabled = true
        btn_insta!!.isEnabled = true
        try {
            shakeTimer = Timer()
            shakeTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    this@FinalActivity.runOnUiThread { updateAnim() }
                }
            }, 0, 2000)


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun updateAnim() {
        // Each call loads a fresh Animation instance from R.anim.shake into moreAppAnimation.
        moreAppAnimation = AnimationUtils.loadAnimation(this@FinalActivity, R.anim.shake)
    }

    /**
     * Re-enables both share buttons on return from a stopped state, matching onResume and onPause.
     */
    override fun onRestart() {
        super.onRestart()
        btn_fb!!.isEnabled = true
        btn_insta!!.isEnabled = true

    }

    /**
     * Launching a share target pauses this activity right after the tap, so a button disabled in
     * its click handler is enabled again here. The shake timer is cancelled, and onResume creates
     * a new one.
     */
    override fun onPause() {
        super.onPause()
        btn_fb!!.isEnabled = true
        btn_insta!!.isEnabled = true
        shakeTimer?.cancel()

    }

    private fun isNetworkAvailable(): Boolean {
        // activeNetworkInfo is null when no default network exists, which counts as offline.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Back does not finish directly: it shows a dialog that cannot be cancelled, and only
     * onYesClick finishes the activity.
     */
    override fun onBackPressed() {
        val cdd = CustomDialogClass(this, this)

        // A transparent window background lets the dialog's own layout set its visible shape.
        cdd.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        cdd.setCancelable(false)
        cdd.show()
    }

    /**
     * Each call builds a new adapter for the given list and replays the rotate-in layout animation
     * on the grid.
     */
    override fun onLoadingFinished(alExitApps: ArrayList<MoreAppsPOJO>) {
        val rvAdapter = RvMoreAppsAdapter(
            layoutInflater,
            R.layout.row_more_apps_preview,
            alExitApps,
            this,
            this
        )
        iconGridView!!.adapter = rvAdapter
        iconGridView!!.layoutAnimation = getLayoutAnimationController()
        rvAdapter.notifyDataSetChanged()
    }

    /**
     * appId is parsed as a URI and opened by whatever app handles it.
     */
    override fun onRvMoreAppsItemClick(appId: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appId)))
    }

    /**
     * Stops the blinking loop and the promo pager's timer before the views go away.
     */
    override fun onDestroy() {
        stopRepeatingTask()
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * Static state shared by every instance; other screens call the setters before starting this
     * activity, and the values last until they are replaced.
     */
    companion object {
        const val TAG = "Final Activity"
        private const val REFMOREAPPS = 1448
        @JvmField
        var nativeAdContainer: RelativeLayout? = null
        @JvmField
        var adlinear: LinearLayout? = null
        @JvmField
        var iconGridView: RecyclerView? = null
        @JvmField
        var saparator: RelativeLayout? = null
        @JvmField
        var removeadslayout: LinearLayout? = null
        var orientation = 0f
        var sharebitmap: Bitmap? = null
        var sharebitmaplist: ArrayList<Bitmap>? = null
        private var filaname: String? = null

        @JvmStatic
        fun bitmapInformation(bitmap: Bitmap, appname: String) {
            sharebitmap = bitmap
            filaname = appname
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show up here.
         * It must be called before onCreate runs, which dereferences sharebitmaplist.
         */
        @JvmStatic
        fun bitmapInformationList(bitmap: ArrayList<Bitmap>, appname: String) {
            sharebitmaplist = bitmap
            filaname = appname
        }

        /**
         * Each grid child rotates from -180 to 0 degrees over 500 ms about its top-left corner. A
         * delay of 0.1 of the duration staggers children by 50 ms, so child 3 starts at 150 ms.
         */
        private fun getLayoutAnimationController(): LayoutAnimationController {
            val set = AnimationSet(true)
            val animation: Animation = RotateAnimation(-180f, 0f)
            animation.duration = 500
            set.addAnimation(animation)
            val controller = LayoutAnimationController(
                set,
                0.0f
            )
            controller.order = LayoutAnimationController.ORDER_NORMAL
            controller.delay = 0.1f
            controller.willOverlap()
            return controller
        }
    }

    /**
     * MessageDigest "SHA" is SHA-1. Each signing certificate is hashed and logged in Base64. The
     * lookup uses a fixed package name, so it finds nothing if the app runs under a different one.
     */
    private fun printKeyHash() {
        // Print out the key hash of each signing certificate
        try {
            val info = packageManager.getPackageInfo(
                "com.telrania.pictiles",
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures.orEmpty()) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("KeyHash:", e.toString())
        } catch (e: NoSuchAlgorithmException) {
            Log.e("KeyHash:", e.toString())
        }
    }

    /**
     * Makes the banner row visible, initialises the Mobile Ads SDK, then loads a banner into
     * adView2.
     */
    fun AdMobBanner() {
        adlinear!!.visibility = View.VISIBLE
        MobileAds.initialize(applicationContext)
        mAdView = findViewById(R.id.adView2)
        val adRequest = AdRequest.Builder().build()
        mAdView!!.loadAd(adRequest)
    }

    /**
     * Sets the starting icon state, then runs mStatusChecker once right away; it reposts itself
     * from there on.
     */
    fun startRepeatingTask() {
        removeAdshow!!.visibility = View.VISIBLE
        removeAd!!.visibility = View.GONE
        mStatusChecker.run()
    }

    /**
     * Removes pending reposts only; a countdown already started keeps running until its onFinish.
     */
    fun stopRepeatingTask() {
        mHandler!!.removeCallbacks(mStatusChecker)
    }



    /**
     * Horizontal scrolling is allowed only while the flag is true and the base manager allows it;
     * setScrollEnabled only ever sets it to true.
     */
    inner class CustomGridLayoutManager(context: Context) : LinearLayoutManager(context) {
        private var isScrollEnabled = true
        fun setScrollEnabled() {
            isScrollEnabled = true
        }

        override fun canScrollHorizontally(): Boolean {

            return isScrollEnabled && super.canScrollHorizontally()
        }
    }

    /**
     * Shows the bitmaps in zoomable TouchImageViews, holding the caller's list by reference.
     */
    inner class RecyclerViewHorizontalListAdapter(
        var context: Context,
        var pages: ArrayList<Bitmap>
    ) : RecyclerView.Adapter<RecyclerViewHorizontalListAdapter.ListViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ListViewHolder {
            val view =
                LayoutInflater.from(viewGroup.context).inflate(R.layout.row_final_image, viewGroup, false)
            return ListViewHolder(view)
        }

        /**
         * Any exception while binding, such as a position outside the list, is printed and leaves
         * the view as it was.
         */
        override fun onBindViewHolder(listViewHolder: ListViewHolder, position: Int) {
            try {
                listViewHolder.imageView.setImageBitmap(pages[position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            return pages.size
        }

        inner class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var imageView: TouchImageView

            init {
                // The row layout must contain a TouchImageView with id image_preview, or the cast
                // fails.
                imageView = view.findViewById<TouchImageView>(R.id.image_preview) as TouchImageView
            }
        }
    }

    // Toggles the remove-ads icons while counting down
    inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Every tick shows removeAd and hides removeAdshow; onFinish restores the starting state.
         */
        override fun onTick(millisUntilFinished: Long) {
            removeAdshow!!.visibility = View.GONE
            removeAd!!.visibility = View.VISIBLE
        }

        override fun onFinish() {
            removeAdshow!!.visibility = View.VISIBLE
            removeAd!!.visibility = View.GONE
        }
    }
}
