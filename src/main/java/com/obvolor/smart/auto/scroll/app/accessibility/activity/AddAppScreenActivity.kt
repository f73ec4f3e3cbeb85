package com.obvolor.smart.auto.scroll.app.accessibility.activity

import adapters.AddAppAdapter
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.DeadSystemException
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvolor.smart.auto.scroll.app.accessibility.R
import com.obvolor.smart.auto.scroll.app.accessibility.model.AddAppModel
import com.obvolor.smart.auto.scroll.app.accessibility.service.MyAccessibilityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.overlay.OverlayState

/**
 * Lists launchable apps. OverlayState.addedApps backs the adapter, and toggling keeps OverlayState.chosenApps
 * and OverlayState.overlayPackages in step by package name.
 */
class AddAppScreenActivity : AppCompatActivity(), AddAppAdapter.Listener {
    var adapter: AddAppAdapter? = null
    var progressDialog: ProgressDialog? = null
    var accessibilityService: MyAccessibilityService? = null
    val existingPackages = ArrayList<String>()
    val selectedPackages = ArrayList<String>()
    private var appListLoad: Job? = null

    /**
     * Returns false both when the package is unknown and when the package manager's process has
     * died.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return false
        } catch (deadSystemException: DeadSystemException) {
            deadSystemException.printStackTrace()
            return false
        }
    }

    /**
     * position indexes OverlayState.addedApps, the same list handed to the adapter in onCreate. Checking
     * adds the app to both shared collections; unchecking removes it from both.
     */
    override fun toggleAppSelection(position: Int) {
        val model = OverlayState.addedApps[position]
        if (!model.isSwitchChecked) {
            model.isSwitchChecked = true

            // Check if the package already exists in chosenApps to avoid duplicates
            val alreadyExists = OverlayState.chosenApps.any { it.appPackageName == model.appPackageName }
            // If the package is already in chosenApps, overlayPackages is left untouched as
            // well.
            if (!alreadyExists) {
                OverlayState.chosenApps.add(
                    AddAppModel(
                        model.name,
                        model.base64EncodedIcon,
                        model.appPackageName,
                        model.isSwitchChecked,
                        true
                    )
                )

                // Add to overlay packages
                if (!OverlayState.overlayPackages.contains(model.appPackageName)) {
                    OverlayState.overlayPackages.add(model.appPackageName)
                }
            }
        } else {
            model.isSwitchChecked = false

            // Remove from chosenApps based on packageName
            OverlayState.chosenApps.removeIf { it.appPackageName == model.appPackageName }

            // Remove from overlay packages
            OverlayState.overlayPackages.remove(model.appPackageName)
        }

        // Refreshes every row, since only the flag on the model was changed.
        adapter!!.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_app_screen)

        accessibilityService = MyAccessibilityService.instance

        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Please wait...")
        progressDialog!!.isIndeterminate = true
        progressDialog!!.setCancelable(false)


        window.statusBarColor = ContextCompat.getColor(this, R.color.dark_bg)
        // Sorted before the adapter is built so the first layout is already alphabetical; case is
        // ignored, so "apple" comes before "Banana".
        OverlayState.addedApps.sortWith { model1: AddAppModel, model2: AddAppModel ->
            model1.name.compareTo(model2.name, ignoreCase = true)
        }
        adapter = AddAppAdapter(this, OverlayState.addedApps, this)
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvAddApp).setLayoutManager(linearLayoutManager)
        findViewById<RecyclerView>(R.id.rvAddApp).setAdapter(adapter)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { v: View? -> onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // While this screen is visible the overlay is detached and the service timer stopped; with
        // no service instance only the view removal happens.
        if (MyAccessibilityService.overlayView != null && MyAccessibilityService.overlayView?.isAttachedToWindow == true) {
            MyAccessibilityService.windowManager!!.removeView(MyAccessibilityService.overlayView)
            accessibilityService?.stopTimer()
        }
        fetchAppList()
    }

    private fun fetchAppList() {
        // The dialog shows and the list is swapped on the main thread; package queries run off it.
        // A load waits for the previous one, so two never share the lists below.
        val previousLoad = appListLoad
        appListLoad = CoroutineScope(Dispatchers.Main).launch {
            previousLoad?.join()
            // Rebuilt from OverlayState.addedApps on every load so rows already listed are not added
            // twice. selectedPackages is not cleared and keeps names from earlier passes.
            existingPackages.clear()
            progressDialog?.show()
            val appList = withContext(Dispatchers.Default) { getAppListInBackground() }
            progressDialog?.cancel()
            appList.sortWith { model1: AddAppModel, model2: AddAppModel ->
                model1.name.compareTo(model2.name, ignoreCase = true)
            }
            // appList is a separate copy made from OverlayState.addedApps, so clearing the shared list here
            // does not empty it.
            OverlayState.addedApps.clear()
            OverlayState.addedApps.addAll(appList)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Mutates OverlayState.chosenApps and OverlayState.overlayPackages on the IO dispatcher, then
     * returns a copy of OverlayState.addedApps with the new apps added and uninstalled ones removed.
     * OverlayState.addedApps itself, which the adapter shows, is left for the main thread.
     */
    private suspend fun getAppListInBackground(): ArrayList<AddAppModel> {
        return withContext(Dispatchers.IO) {
            val installedApplications =
                packageManager.getInstalledApplications(PackageManager.GET_META_DATA)


            for (model in OverlayState.addedApps) {
                existingPackages.add(model.appPackageName)
            }
            for (model in OverlayState.chosenApps) {
                selectedPackages.add(model.appPackageName)
            }


            val list = ArrayList<AddAppModel>(OverlayState.addedApps)
            for (info in installedApplications) {
                // Check if the app has a launchable main activity
                val launchIntent = packageManager.getLaunchIntentForPackage(info.packageName)
                // Apps without a launcher entry, such as most system services, are skipped.
                if (launchIntent != null) {
                    val name = packageManager.getApplicationLabel(info).toString()
                    val icon = packageManager.getApplicationIcon(info)

                    // Check for filtering conditions
                    if (!existingPackages.contains(info.packageName)) {
                        // Names matching these words are listed already checked and, unless
                        // already present, added to chosenApps and overlayPackages. All other apps
                        // are listed unchecked.
                        if (name.contains("youtube", ignoreCase = true) ||
                            name.contains("instagram", ignoreCase = true) ||
                            name.contains("tiktok", ignoreCase = true) ||
                            name.contains("facebook", ignoreCase = true) ||
                            name.contains("reddit", ignoreCase = true)
                        ) {

                            val model =
                                AddAppModel(name, OverlayState.encodeDrawableToBase64(icon)!!, info.packageName, true, true)
                            list.add(model)

                            // The same model instance goes into both list and chosenApps.
                            if (!selectedPackages.contains(info.packageName) &&
                                !OverlayState.overlayPackages.contains(info.packageName)
                            ) {

                                OverlayState.chosenApps.add(model)
                                OverlayState.overlayPackages.add(info.packageName)
                            }
                        } else {
                            list.add(
                                AddAppModel(
                                    name,
                                    OverlayState.encodeDrawableToBase64(icon)!!,
                                    info.packageName,
                                    false,
                                    false
                                )
                            )
                        }
                    }
                }
            }

            // Removing packages that are no longer installed
            list.removeAll { model ->
                !isPackageInstalled(model.appPackageName)
            }

            // Runs after the add loop, so an uninstalled app leaves all three collections in the
            // same pass; each entry costs one package lookup.
            OverlayState.chosenApps.removeAll { model ->
                !isPackageInstalled(model.appPackageName)
            }
            OverlayState.overlayPackages.removeAll { packageName ->
                !isPackageInstalled(packageName)
            }

            list
        }
    }
}
