/*
 * Drives the main camera screen: it builds a CameraView into the layout, starts the camera and the
 * location lookup when their permissions are already held, and otherwise routes taps through a
 * PermissFragment dialog or a PermissionChecker request whose PermissionResultCallback finishes
 * the work. initTitleBar creates cameraView, so it must run before anything that touches it. The
 * fragment observes MainViewModel's weather, location and error LiveData and the user LiveData to
 * update the drawer and the weather text. It also reacts to login, logout and unsubscribe events
 * from ActivityHelper. Tokens and refusal flags are read from MmkvStore.
 */
package com.dalrodor.camera.ui.main

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocation
import com.dalrodor.camera.R
import com.dalrodor.camera.databinding.FragmentMainBinding
import com.dalrodor.camera.entity.WeatherEntity
import com.dalrodor.camera.entity.event.LoginOutEvent
import com.dalrodor.camera.entity.event.LoginSuccessEvent
import com.dalrodor.camera.entity.event.UnsubscribeEvent
import com.dalrodor.camera.manager.UserManager
import com.dalrodor.camera.ui.dialog.PermissFragment
import com.dalrodor.camera.weight.CameraAction
import com.dalrodor.camera.weight.CameraCallback
import com.dalrodor.camera.weight.CameraView
import com.example.base.ui.BaseFragment
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.diagnostics.DeviceInfo
import permission.PermissionChecker
import app.storage.MmkvStore
import app.util.ActivityHelper
import app.util.UiHelper

class MainFragment :
    BaseFragment<FragmentMainBinding, MainViewModel>(),
    CameraCallback {

    /**
     * Assigned only in initTitleBar; being lateinit, any read before that throws
     * UninitializedPropertyAccessException, including reads from onDestroy and from the helper
     * classes that reach it through the fragment.
     */
    lateinit var cameraView: CameraView
    val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * On TIRAMISU and later the media permission alone is requested; older releases ask for both
     * external storage permissions, and isGranted checks the whole array for the running release.
     */
    val storagePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * Opens the login page for visitors and when no token is stored.
     */
    fun checkLogin() {
        // A stored x-role of "1" sends the user to login even when a token exists; otherwise login
        // opens only when x-token is null or empty.
        if (MmkvStore.getString("x-role") == "1") {
            DeviceInfo.startLoginActivity(requireActivity(), Pair("loggedIn", true))
        } else if (TextUtils.isEmpty(MmkvStore.getString("x-token"))) {
            DeviceInfo.startLoginActivity(requireActivity(), Pair("loggedIn", true))
        }
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // Every observer here uses the fragment as lifecycle owner, so values are delivered only
        // while it is active.
        viewModel.weatherLiveData.observe(this) {
            WeatherUpdate(this)(it as WeatherEntity)
        }

        // Two observers watch locationLiveData and run in registration order, so the loading text
        // is set first and LocationUpdate then handles the same value.
        viewModel.locationLiveData.observe(this) {
            cameraView.setWeatherText(getString(R.string.loading_txt))
        }
        viewModel.locationLiveData.observe(this) { LocationUpdate(this)(it as AMapLocation) }

        // Posted by requestLocation when no network is connected; the posted value itself is
        // ignored.
        viewModel.errorLiveData.observe(this) {
            //定位失败
            cameraView.setWeatherText("定位失败，点击重试")
        }

        UserManager.user.observe(this, UserInfoUpdate(this))

        val loginSuccessEvent = ActivityHelper.getInstance()
            .toObservable(LoginSuccessEvent::class.java)
            .subscribe {
                // Reloads the user after login; the UserManager.user observer registered above
                // handles any resulting change.
                UserManager.loadUser()
            }
        val loginOutEvent = ActivityHelper.getInstance()
            .toObservable(LoginOutEvent::class.java)
            .subscribe {
                binding.tvNickName.text = getString(R.string.default_user_name)
                //防止登出之前位置信息请求未完成，将已获取到的天气及位置信息替换为登录前状态
                cameraView.setWeatherText(getString(R.string.click_location))
            }
        val unsubscribeEvent = ActivityHelper.getInstance()
            .toObservable(UnsubscribeEvent::class.java)
            .subscribe {
                //跳转登录页
                checkLogin()
            }
        // Without these three calls the subscriptions would stay active, holding the fragment,
        // after it is gone.
        addDisposable(loginSuccessEvent)
        addDisposable(loginOutEvent)
        addDisposable(unsubscribeEvent)
    }

    override fun initData() {
        // The version text is formatted with a fixed "1.0.0" argument.
        binding.tvVersionName.text = String.format(getString(R.string.version_txt), "1.0.0")
        UiHelper.getShareContent(this, false) { }

        // Camera start-up order: clear the tip, bind, show the watermark, start the camera off the
        // main thread, then register the light sensor; PermissionResultCallback repeats this
        // sequence for type 0, so change both together.
        if (PermissionChecker.isGranted(requireContext(), cameraPermissions)) {
            //已授权 开启相机
            cameraView.setCameraTip("", false)
            cameraView.bindCamera()
            cameraView.showWatermark()
            lifecycleScope.launch(Dispatchers.IO) {
                //协程启动相机
                cameraView.startCamera()
            }
            //注册光
            cameraView.registerLightSensor()
        } else if (MmkvStore.getBoolean("refuse_camera") == false) {
            // Reached when the camera is not granted and refuse_camera reads false: the
            // explanation dialog for type 1 opens instead of a system request.
            showPermissionDialog(1)
        } else {
            // For any other refuse_camera value no request is made here; only the failure tip is
            // shown.
            cameraView.setCameraTip(getString(R.string.start_camera_fail), true)
        }

        // Location starts here only if already granted; otherwise the click_location text is shown
        // and no request is made.
        if (PermissionChecker.isGranted(requireContext(), locationPermissions)) {
            cameraView.setWeatherText(getString(R.string.loading_txt))
            //可获取权限，开始定位
            viewModel.requestLocation(requireContext())
        } else {
            cameraView.setWeatherText(getString(R.string.click_location))
        }

        // The user is loaded on every initData call, whatever the permission state.
        UserManager.loadUser()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        //主页面事件
        cameraView.setOnMoreClickListener(this)
        //更新个人信息
        binding.tvNickName.setOnClickListener {
            checkLogin()
        }
        //更新头像
        binding.ivAvatar.setOnClickListener {
            checkLogin()
        }
        binding.tvBindAccount.setOnClickListener {
            // Each click builds a fresh helper bound to this fragment and invokes it with the
            // clicked view.
            MainBindAccountClick(this)(it)
        }
        //设置界面
        binding.tvSettings.setOnClickListener {
            MainSettingsClick(this)(it)
        }
        binding.tvService.setOnClickListener {
            MainCustomerServiceClick(this)(it)
        }
        binding.tvShare.setOnClickListener {
            WxShareClick(this)(it)
        }
        binding.tvNewVersion.setOnClickListener { }
        binding.tvVersionName.setOnClickListener { }
        //点击其它空白区域
        binding.rightLayout.setOnClickListener {}
        binding.tvChangeSkin.setOnClickListener(MainThemeToggleClick)
    }

    override fun initTitleBar() {
        super.initTitleBar()
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Creates and attaches the CameraView; its binding's topLayout is read below, so the view
        // must exist before the bar setup.
        cameraView = CameraView(this)
        binding.cameraLayout.addView(cameraView)
        // Status bar colors, with the camera's top layout used as title bar
        val immersionBar = ImmersionBar.with(this)
        val blackColor = ContextCompat.getColor(requireActivity(), R.color.black)
        // barParams is edited in place; the colours and font setting take effect when init() runs
        // at the end, so init must stay last.
        val barParams = immersionBar.barParams
        barParams.navigationBarColor = blackColor
        barParams.statusBarDarkFont = false
        val shadeColor = ContextCompat.getColor(requireActivity(), R.color.color_590000)
        immersionBar.barParams.statusBarColor = shadeColor
        val topLayout = cameraView.binding.topLayout
        // titleBar is applied only when the top layout is non-null; the bar colours are applied by
        // init either way.
        if (topLayout != null) {
            immersionBar.titleBar(topLayout)
        }
        immersionBar.init()
    }

    fun requestCameraPermission() {
        val permissionChecker = PermissionChecker(activity)
        permissionChecker.permissions(cameraPermissions)
        // Request types here are 0 camera, 1 location and 2 storage, which
        // PermissionResultCallback switches on; they differ from the dialog types 1, 2 and 3.
        permissionChecker.request(PermissionResultCallback(0, this))
    }

    fun requestLocationPermission() {
        val permissionChecker = PermissionChecker(activity)
        permissionChecker.permissions(locationPermissions)
        permissionChecker.request(PermissionResultCallback(1, this))
    }

    override fun handleCameraAction(cameraEnum: CameraAction) {
        when (cameraEnum) {
            CameraAction.OPEN_DRAWER -> {
                // Toggles the end-side drawer: closes it when open, opens it otherwise.
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.END)
                } else {
                    binding.drawerLayout.openDrawer(GravityCompat.END)
                }
            }
            CameraAction.OPEN_CAMERA -> {
                // For each action a stored refuse flag reading false shows the explanation dialog,
                // and any other value goes straight to the system request; for example
                // OPEN_LOCATION with refuse_location false opens dialog type 2.
                if (MmkvStore.getBoolean("refuse_camera") == false) {
                    showPermissionDialog(1)
                } else {
                    requestCameraPermission()
                }
            }
            CameraAction.OPEN_LOCATION -> {
                if (MmkvStore.getBoolean("refuse_location") == false) {
                    showPermissionDialog(2)
                } else {
                    requestLocationPermission()
                }
            }
            CameraAction.OPEN_SAVE -> {
                //存储权限请求
                if (MmkvStore.getBoolean("refuse_save") == false) {
                    showPermissionDialog(3)
                } else {
                    requestStoragePermission()
                }
            }
            else -> {}
        }
    }

    fun requestStoragePermission() {
        val permissionChecker = PermissionChecker(activity)
        permissionChecker.permissions(storagePermissions)
        permissionChecker.request(PermissionResultCallback(2, this))
    }

    /**
     * permissType must be 1, 2 or 3; any other value shows a dialog whose callback requests nothing.
     */
    fun showPermissionDialog(permissType: Int) {
        //弹框添加授权文案
        val bundle = Bundle()
        // The type goes both into the arguments bundle and into MainPermissDialogCallback, so the
        // dialog and its callback see the same value.
        val permissFragment = PermissFragment()
        bundle.putInt("permissType", permissType)
        permissFragment.arguments = bundle
        permissFragment.permissCallback = MainPermissDialogCallback(permissType, this)
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        permissFragment.show(childFragmentManager, "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what the camera view holds: the image analyzer, its disposable and the light
        // sensor listener; each step is skipped when its object is null.
        cameraView.apply {
            imageAnalysis?.clearAnalyzer()
            disposable?.dispose()
            sensorManager?.unregisterListener(lightSensorListener)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, off the main thread, and only while every storagePermissions entry
        // is granted.
        if (PermissionChecker.isGranted(requireActivity(), storagePermissions)) {
            lifecycleScope.launch(Dispatchers.IO) {
                cameraView.refreshLatestMedia()
            }
        }
    }
}
