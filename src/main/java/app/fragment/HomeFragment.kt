/*
 * Shows the home dashboard, with RAM usage in a circular progress view, storage usage and battery
 * temperature in level views, and cards leading to the cleaning features. refreshStats gathers all
 * three readings, updates the views and posts refreshTask on mHeader to run again in 3 seconds,
 * which makes a self-repeating loop. onResume restarts that loop, and onPause and onStop cancel
 * it. Within 3 minutes of the last recorded optimization, the RAM percentage and the temperature
 * are lowered by random offsets. Each offset is chosen once and then kept in cpuOffset or
 * tempOffset.
 */
package app.fragment

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import app.device.BatteryStatus
import app.junk.FileSizeFormatter
import app.netspeed.OptimizationPrefs
import app.ui.fragment.BaseFragment
import com.ralledex.freebooster.R
import com.ralledex.freebooster.ui.home.view.CircularProgressView
import com.ralledex.freebooster.ui.home.view.HBLevelView
import com.ralledex.freebooster.ui.permission.PermissionActivity
import com.ralledex.freebooster.ui.settings.SettingActivity
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.text.DecimalFormat
import kotlin.random.Random

class HomeFragment : BaseFragment(), View.OnClickListener {
    lateinit var mHeader: View
    lateinit var mProgView: CircularProgressView
    lateinit var mTvCpu: TextView
    lateinit var mPbCpu: HBLevelView
    lateinit var mTvStorage: TextView
    lateinit var mPbStorage: HBLevelView
    /**
     * This fraction is subtracted from RAM usage after an optimization. A value of 0 means none
     * has been chosen yet, and once it is set nothing here resets it.
     */
    private var cpuOffset = 0F
    /**
     * This offset is in tenths of a degree. It also uses 0 to mean unchosen, so a draw of 0 from
     * nextInt(10) is drawn again on the next refresh.
     */
    private var tempOffset = 0
    override fun onFragmentStarted() {

    }

    /**
     * A single shared instance lets removeCallbacks cancel exactly the pending refresh before a
     * new one is posted.
     */
    private val refreshTask = object : Runnable {
        override fun run() {
            refreshStats()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.main_fragment_home, container, false)
        mHeader = rootView.findViewById(R.id.ll_header)
        mProgView = rootView.findViewById<CircularProgressView>(R.id.cp_view)
        val ramValueView = rootView.findViewById<TextView>(R.id.tv_ram_value)
        val memoryView = rootView.findViewById<TextView>(R.id.tv_memory)
        mProgView.memoryView = memoryView
        mProgView.ramValueView = ramValueView
        try {
            val activityManager = mProgView.context.getSystemService(
                Context.ACTIVITY_SERVICE
            ) as ActivityManager
            val memory = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memory)
            // If the lookup throws, totalMemory keeps the value the progress view already had.
            mProgView.totalMemory = memory.totalMem
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mTvStorage = rootView.findViewById(R.id.tv_storage)
        mPbStorage = rootView.findViewById(R.id.pb_storage)
        mTvCpu = rootView.findViewById(R.id.tv_cpu)
        mPbCpu = rootView.findViewById(R.id.pb_cpu)
        rootView.findViewById<View>(R.id.cl_storage).setOnClickListener(HomeFutureClickListener.FILE_CLICK)
        rootView.findViewById<View>(R.id.cl_cpu).setOnClickListener(HomeFutureClickListener.CPU_CLICK)
        rootView.findViewById<View>(R.id.cv_junk_clean).setOnClickListener(HomeItemClickListener(0, this))
        rootView.findViewById<View>(R.id.cv_phone_boost).setOnClickListener(HomeItemClickListener(1, this))
        rootView.findViewById<View>(R.id.cv_cpu_cool).setOnClickListener(HomeItemClickListener(2, this))
        // The first refresh runs right away so that values show before the loop starts, and it
        // also posts the first refreshTask.
        refreshStats()
        return rootView
    }

    override fun onClick(view: View) {
        val id = view.id
        // iv_setting opens settings, and iv_warring opens the permission screen with request value
        // 1001. Any other view id is ignored.
        if (id != R.id.iv_setting) {
            if (id == R.id.iv_warring) {
                PermissionActivity.start(requireContext(), 1001)
            }
        } else {
            val context = context
            if (context != null) {
                context.startActivity(Intent(context, SettingActivity::class.java))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pending refreshes are removed first so that resuming never leaves two loops running. The
        // first refresh after resume comes 3 s later.
        mHeader.removeCallbacks(refreshTask)
        mHeader.postDelayed(refreshTask, 3000)
    }

    override fun onPause() {
        super.onPause()
        mHeader.removeCallbacks(refreshTask)
    }

    override fun onStop() {
        super.onStop()
        mHeader.removeCallbacks(refreshTask)
    }

    /**
     * Refreshes the memory, storage and temperature displays and schedules the next refresh.
     */
    fun refreshStats() {
        // Returning here also ends the loop, because no new refreshTask is posted.
        if (activity == null) {
            return
        }
        val activityManager = requireContext().getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // A non-positive availMem counts as 0. Otherwise the byte count is scaled by
        // FileSizeFormatter's byte-to-megabyte factor and cut to a whole number.
        val available = (if (memoryInfo.availMem <= 0) 0L else (memoryInfo.availMem * FileSizeFormatter.unitFactor(
            FileSizeFormatter.SizeUnit.SizeUnitByte,
            FileSizeFormatter.SizeUnit.SizeUnitMegabyte
        )).toLong()).toDouble()
        var total: Long = 0
        requireContext()?.let { context ->
            try {
                val reader =
                    BufferedReader(FileReader("/proc/meminfo"), 8192)
                // Only the first line of /proc/meminfo is read. In the standard Linux format this
                // is "MemTotal: <n> kB", so words[1] is the kB count, and multiplying by 1024
                // gives bytes.
                var line: String = reader.readLine()
                val words = Regex("\\s+").split(line, 0)
                for (word in words) {
                    Log.i(line, word + "\t")
                }
                total = java.lang.Long.valueOf(words[1]).toInt() * 1024L
                reader.close()
            } catch (e: IOException) {
            }
            // Total is scaled by the same factor as available, so their ratio has no unit. A
            // failed read leaves it at 0.
            total = if (total > 0) {
                (total * FileSizeFormatter.unitFactor(FileSizeFormatter.SizeUnit.SizeUnitByte, FileSizeFormatter.SizeUnit.SizeUnitMegabyte)).toLong()
            } else {
                0
            }
        }
        // For example, 1500 MB available of 4000 MB gives 1 − 0.375 = 0.625. If total is 0 and
        // available is positive, the result is −Infinity, which the clamp below turns into 0.1.
        var percentage = 1.0 - (available / total)
        if (System.currentTimeMillis() - OptimizationPrefs.lastOptimizationTime <= 3 * 60 * 1000) {
            if (cpuOffset == 0f) {
                // nextBits(24) / 2^24 lies in [0, 1). Divided by 15 and plus 0.05, the offset lies
                // in [0.05, about 0.117).
                cpuOffset = Random(System.currentTimeMillis()).nextBits(24).toFloat() / (1 shl 24) / 15 + 0.05f
            }
            percentage -= cpuOffset
        }
        // A negative result shows as 10% rather than 0.
        if (percentage < 0) {
            percentage = 0.1
        }
        val finalPercent: Double = percentage
        // The ring is animated 500 ms later, from its current progress to the new percentage, for
        // example from 0.625 to 62.
        mHeader.postDelayed(object : Runnable {
            override fun run() {
                val value = (finalPercent.toFloat() * 100).toInt()
                val animator = ValueAnimator.ofInt(mProgView.progress, value)
                animator.addUpdateListener { animation -> mProgView.setAnimatedValue(animation) }
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.duration = 1500L
                animator.start()
            }
        }, 500)
        // Free bytes are blockSize × availableBlocks, and −1 marks a failure. The check below then
        // shows "--/--".
        val freeStorage: Long = try {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            stat.blockSize * stat.availableBlocks.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
        val totalStorage: Long = try {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            stat.blockSize * stat.blockCount.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
        if (freeStorage != -1L && totalStorage != -1L) {
            mTvStorage.setText(
                FileSizeFormatter.format(totalStorage - freeStorage, FileSizeFormatter.SizeUnit.SizeUnitByte) + "/" + FileSizeFormatter.format(
                    totalStorage,
                    FileSizeFormatter.SizeUnit.SizeUnitByte
                )
            )
            // This sets used storage as a percentage, for example 40 GB used of 64 GB gives 62.5.
            mPbStorage.setProgress((totalStorage - freeStorage).toFloat() / totalStorage * 100)
        } else {
            mTvStorage.text = "--/--"
        }
        // Registering a null receiver for ACTION_BATTERY_CHANGED only returns the sticky battery
        // intent. The `!!` throws if no such intent is returned.
        val batteryStatus: BatteryStatus = activity!!.applicationContext.registerReceiver(
            null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        ).let { BatteryStatus(it!!, null) }
        // The value is treated as tenths of a degree, as the division by 10 below shows.
        var temperature: Int = batteryStatus.temperature
        if (temperature <= 0) {
            mTvCpu.text = "--℃"
        } else {
            if (System.currentTimeMillis() - OptimizationPrefs.lastCpuOptimizationTime <= 3 * 60 * 1000) {
                if (tempOffset == 0) {
                    // Hotter readings get bigger offsets: above 350 they are 25–44, above 300 they
                    // are 20–39, above 250 they are 10–19, and otherwise 0–9. For example, 365
                    // with an offset of 30 shows as 33.5℃.
                    if (temperature > 350) {
                        tempOffset =
                            25 + Random(System.currentTimeMillis()).nextInt(20)
                    } else if (temperature > 300) {
                        tempOffset =
                            20 + Random(System.currentTimeMillis()).nextInt(20)
                    } else if (temperature > 250) {
                        tempOffset =
                            10 + Random(System.currentTimeMillis()).nextInt(10)
                    } else {
                        tempOffset = Random(System.currentTimeMillis()).nextInt(10)
                    }
                }
                // The offset is applied only while it keeps the reading positive.
                if (temperature > tempOffset) {
                    temperature -= tempOffset
                }
            }
            val cpuTemperature = temperature.toDouble() / 10
            mTvCpu.text = DecimalFormat("#0.0").format(cpuTemperature) + "℃"
            // The level view gets degrees Celsius directly as its progress value.
            mPbCpu.setProgress(cpuTemperature.toFloat())
        }
        // This schedules the next pass, so the loop keeps going until a pause, a stop or a detach.
        mHeader.removeCallbacks(refreshTask)
        mHeader.postDelayed(refreshTask, 3000)
    }
}
