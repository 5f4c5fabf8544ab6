/*
 * Scans storage for junk files, shows the results as a list of selectable groups, and clears the
 * selected files on request. onCreate asks for storage write permission if needed, then findJunk
 * runs JunkFinder on the IO dispatcher. The finder calls back onItemFound for each item, which
 * updates the progress and the per-group sizes, and onProgress when results are ready, which loads
 * the found items into the JunkAdapter groups. Checkbox listeners in both view holders change
 * JunkItem.selected and call refreshTotals, which updates the header size and enables the clean
 * button. The clean button fades in an overlay and then launches ClearJunkCoroutine. findJunk and
 * the callbacks use lateinit views that are only assigned in createScanningView, so that method
 * must run before them.
 */
package com.ralledex.freebooster.ui.result

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booster.accessibility.AppInfo
import app.boost.list.ClearJunkCoroutine
import app.boost.list.NoOpClickListener
import app.dialog.LogInfoDialog
import app.junk.FileSizeFormatter
import app.junk.JunkFinder
import app.junk.JunkItem
import app.selection.PayloadClickListener
import app.selection.SelectableAdapter
import kotlinx.coroutines.launch
import com.ralledex.freebooster.R
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import app.permission.PermissionCallback
import app.permission.PermissionManager

class JunkResultActivity : ResultBaseActivity(), JunkFinder.JunkListener {

    lateinit var opView        : ConstraintLayout
    lateinit var lottieJunk    : LottieAnimationView
    lateinit var tvJunkSize    : TextView
    lateinit var tvJunkUnit    : TextView
    lateinit var btnClean      : Button
    lateinit var pbScanning    : ProgressBar
    lateinit var tvScanTitle   : TextView
    lateinit var tvScanDoing   : TextView
    lateinit var rvList        : RecyclerView
    lateinit var adapter       : JunkAdapter
    lateinit var clCleaning    : ConstraintLayout
    lateinit var tvCleanSize   : TextView
    lateinit var tvCleanPath   : TextView

    /**
     * Upper bound of the scan bar. While items are still arriving, the bar is held at 90 percent
     * of this value.
     */
    val maxProgress = 100

    /**
     * Package name taken from the "target_data" extra. Empty means a full scan with all six
     * groups; otherwise only the residue group is shown.
     */
    var targetData: String = ""
    /**
     * Running total in bytes reported by the finder and shown in the header by updateJunkSize.
     */
    var scannedSize: Long = 0
    /**
     * Stays null until onProgress delivers results. Clicks on the clean button are ignored while
     * it is null.
     */
    var scanResult: JunkFinder.JunkStats? = null

    override fun onAppCleaned(appInfoList: List<AppInfo>, index: Int) {
    }

    override val pageName: String
        get() = junkItem

    /**
     * If the permission is already held, the scan starts at once; otherwise it starts only from
     * the grant callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.home_item_junk)
        if (PermissionManager.hasPermissions(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            findJunk()
        } else {
            PermissionManager.SingletonHolder.INSTANCE.ensureDialogFactory()
            PermissionManager.SingletonHolder.INSTANCE.builder(this).apply {
                permissions = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                callback = object : PermissionCallback() {
                    // A grant starts the scan.
                    override fun onPermissionsGranted(requestCode: Int, granted: List<String>, allGranted: Boolean) {
                        onStoragePermissionGranted(this@JunkResultActivity)
                    }

                    // A denial, askable again or permanent, closes the screen.
                    override fun onPermissionsDenied(requestCode: Int, denied: List<String>, permanentlyDenied: List<String>) {
                        finish()
                    }
                }
                flags = 0
                maxRationaleShows = 0
            }.build().request()
        }
    }

    /**
     * Shows the scanning label and the current total, which is 0 on a first run, before the search
     * starts off the main thread.
     */
    @SuppressLint("MissingPermission")
    fun findJunk() {
        btnClean.setText(R.string.boost_scanning)
        updateJunkSize()
        lifecycleScope.launch(Dispatchers.IO) {
            // An empty target runs the full search. Otherwise only the given package is reported on.
            if (TextUtils.isEmpty(targetData)) {
                JunkFinder.findJunk(this@JunkResultActivity)
            } else {
                JunkFinder.findJunkByApp(targetData, this@JunkResultActivity)
            }
        }
    }

    /**
     * Splits the formatted byte count between the number view and the unit view.
     */
    fun updateJunkSize() {
        val formatted: FileSizeFormatter.FormattedSize = FileSizeFormatter.formatWithUnit(scannedSize, FileSizeFormatter.SizeUnit.SizeUnitByte);
        tvJunkSize.text = formatted.number;
        tvJunkUnit.text = formatted.unit;
    }

    /**
     * Inflates the scan layout with no parent and binds every view that the callbacks and
     * companion helpers later write to.
     */
    override fun createScanningView(): View {
        opView = LayoutInflater.from(this).inflate(R.layout.op_junk_bg, null) as ConstraintLayout
        lottieJunk = opView.findViewById(R.id.lottie_junk)
        tvJunkSize = opView.findViewById(R.id.tv_junk_size)
        tvJunkUnit = opView.findViewById(R.id.tv_junk_unit)

        clCleaning = opView.findViewById(R.id.cl_cleaning)
        // Setting any click listener makes the overlay clickable, so taps on it do not reach the
        // list and buttons underneath.
        clCleaning.setOnClickListener(NoOpClickListener)
        tvCleanSize = opView.findViewById(R.id.tv_clean_size)
        tvCleanPath = opView.findViewById(R.id.tv_clean_title)

        tvScanTitle = opView.findViewById(R.id.tv_scan_title)
        tvScanDoing = opView.findViewById(R.id.tv_scan_doing)
        rvList = opView.findViewById(R.id.rv_junk)
        rvList.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false ).apply {
            setOrientation(LinearLayoutManager.VERTICAL)
        })
        // A missing or empty extra becomes "", which selects the full scan.
        var uninstallPkg: String? = intent.getStringExtra("target_data")
        if (TextUtils.isEmpty(uninstallPkg)) {
            uninstallPkg = ""
        }

        targetData = uninstallPkg.orEmpty()
        // The target is passed in here, so the adapter fixes its group list once, at construction.
        adapter = JunkAdapter(this, targetData)
        // Only payload clicks do anything: tapping a child row opens a LogInfoDialog for that
        // JunkItem. Selection toggles are refused by returning false.
        adapter.listener = object : SelectableAdapter.ItemListener {
            override fun onSelectionToggle(item: SelectableAdapter.Item, selected: Boolean): Boolean {
                return false
            }

            override fun onPayloadClick(item: SelectableAdapter.Item, payload: Any?) {
                (payload as JunkItem?)?.let {
                    LogInfoDialog(this@JunkResultActivity, it).show()
                }
            }

            override fun onItemClick(item: SelectableAdapter.Item) {
            }

            override fun onItemLongClick(item: SelectableAdapter.Item): Boolean {
                return false
            }
        }

        rvList.setAdapter(adapter)
        btnClean = opView.findViewById(R.id.btn_clean)
        pbScanning = opView.findViewById(R.id.pb_doing)
        // Must match maxProgress, because the capped and final progress values are computed from
        // it.
        pbScanning.max = maxProgress

        btnClean.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(view: android.view.View) {
                // Before onProgress stores a result there is nothing to clean, so the click is
                // dropped.
                if (scanResult == null) {
                    return
                }

                // Disabled before the animation so a second tap cannot start another clean.
                btnClean.isEnabled = false
                // Fade in the cleaning overlay; cleaning starts when the fade ends
                val anim = AlphaAnimation(0.0f, 1.0f)
                // The overlay is made visible when the fade starts, so it appears from
                // transparent; cleaning begins only after the 250 ms fade ends.
                anim.duration = 250
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        clCleaning.visibility = android.view.View.VISIBLE;

                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }

                    override fun onAnimationEnd(animation: Animation) {
                        startClean(this@JunkResultActivity)
                    }
                })

                clCleaning.startAnimation(anim);
            }
        })
        return opView
    }

    /**
     * Called once per found item. Progress goes up by one step each call but is capped at 90, for
     * example 90 + 1 = 91, and min(91, 90) = 90, so only onProgress fills the bar. Each group gets
     * its stored size from the stats, with the log size going to the cache group.
     */
    override fun onItemFound(path: String, scanned: Long, stats: JunkFinder.JunkStats) {
        tvScanDoing.text = path;
        scannedSize = scanned;
        pbScanning.progress = pbScanning.progress + 1;
        val newProgress = Math.min(pbScanning.progress, (maxProgress * 0.9).toInt())
        if (Build.VERSION.SDK_INT >= 24) {
            pbScanning.setProgress(newProgress, true)
        } else {
            pbScanning.progress = newProgress
        }
        adapter.cacheGroup.storedSize = stats.logSize
        adapter.thumbGroup.storedSize = stats.thumbSize
        adapter.tmpGroup.storedSize = stats.tempSize
        adapter.apkGroup.storedSize = stats.apkSize
        adapter.uninstallGroup.storedSize = stats.residueSize
        adapter.emptyGroup.storedSize = stats.emptyDirSize

        // Group headers are refreshed straight through the views the adapter collected. Views not
        // yet bound have no tag and are skipped.
        for (tvDesc in adapter.groupViews) {
            val group = tvDesc.tag
            group ?: continue
            tvDesc.text = (group as JunkGroup).sizeText
        }
        updateJunkSize()
    }

    /**
     * Treated as the end of the scan: it stores the stats, switches the labels, fills the bar and
     * hands the item lists to the groups.
     */
    override fun onProgress(scanned: Long, stats: JunkFinder.JunkStats) {
        scannedSize = scanned;
        scanResult = stats;
        btnClean.setText(R.string.junk_clean)
        tvScanTitle.setText(R.string.junk_successfully)
        tvScanDoing.visibility = android.view.View.GONE;
        if (Build.VERSION.SDK_INT >= 24) {
            pbScanning.setProgress(maxProgress, true)
        } else {
            pbScanning.progress = maxProgress
        }
          updateJunkSize();

        // setJunks turns off useStoredSize, so from here on each header shows the sum of its
        // selected items instead of the reported size.
        adapter.cacheGroup.setJunks(stats.logItems)
        adapter.tmpGroup.setJunks(stats.tempItems)
        adapter.uninstallGroup.setJunks(stats.residueItems)
        adapter.apkGroup.setJunks(stats.apkItems)
        adapter.thumbGroup.setJunks(stats.thumbItems)
        adapter.emptyGroup.setJunks(stats.emptyDirItems)
        adapter.notifyDataSetChanged()
        // All six groups are passed to addItem, even when the adapter's own list holds only the
        // residue group.
        adapter.addItem(adapter.cacheGroup);
        adapter.addItem(adapter.tmpGroup);
        adapter.addItem(adapter.uninstallGroup);
        adapter.addItem(adapter.apkGroup);
        adapter.addItem(adapter.thumbGroup);
        adapter.addItem(adapter.emptyGroup);
    }

    override val adPlacement: String
        get() = "100022"
    override fun loadContent() {

    }
    override fun canShowFloat(): Boolean {
        return false
    }

    override val adUnitId: String
        get() = "100018"

    companion object {
        /**
         * Writes "number unit" into the overlay. A null path leaves the previous path text in
         * place.
         */
        internal fun updateCleanResult(activity: JunkResultActivity, cleanedSize: Long, path: String?) {
            val formatted: FileSizeFormatter.FormattedSize = FileSizeFormatter.formatWithUnit(cleanedSize, FileSizeFormatter.SizeUnit.SizeUnitByte);
            activity.tvCleanSize.text = formatted.number + " " + formatted.unit;
            if (path != null) {
                activity.tvCleanPath.text = activity.getString(R.string.junk_cleaning, path);
            }
        }

        /**
         * Bridge from the permission callback to the scan.
         */
        internal fun onStoragePermissionGranted(activity: JunkResultActivity) {
            activity.findJunk()
        }

        /**
         * Runs on lifecycleScope, so the clearing coroutine is cancelled if the activity is
         * destroyed.
         */
        internal fun startClean(activity: JunkResultActivity) {
            activity.lifecycleScope.launch(Dispatchers.IO) { ClearJunkCoroutine(activity).clearJunk() }
        }
    }

    /**
     * Holds six fixed groups. Only those in the groups list are counted for display and totals.
     */
    class JunkAdapter(val activity: JunkResultActivity, uninstallPkg: String) : SelectableAdapter() {

        val cacheGroup = JunkGroup(R.drawable.ic_group_cache, R.string.group_cache)
        val tmpGroup = JunkGroup(R.drawable.ic_group_tmp, R.string.group_tmp)
        val uninstallGroup = JunkGroup(R.drawable.ic_group_uninstall, R.string.group_uninstall)
        val apkGroup = JunkGroup(R.drawable.ic_group_apk, R.string.group_apk)
        val thumbGroup = JunkGroup(R.drawable.ic_group_thum, R.string.group_thum)
        val emptyGroup = JunkGroup(R.drawable.ic_group_empty, R.string.group_empty)
        val groups = ArrayList<JunkGroup>()
        /**
         * Every group description view gets added when its holder is created and is never removed
         * here. onItemFound writes sizes through this list.
         */
        var groupViews: MutableList<TextView> = ArrayList()

        init {
            if (TextUtils.isEmpty(uninstallPkg)) {
                groups.add(cacheGroup)
                groups.add(tmpGroup)
                groups.add(uninstallGroup)
                groups.add(apkGroup)
                groups.add(thumbGroup)
                groups.add(emptyGroup)
            } else {
                groups.add(uninstallGroup)
            }
        }

        /**
         * The position indexes the groups list directly. With a target package, the only valid
         * position is 0, the residue group.
         */
        override fun getItem(position: Int): JunkGroup {
            return groups[position]
        }

        override fun getGroupCount(): Int {
            return groups.size
        }

        /**
         * TYPE_ITEM gets a group header; every other view type gets a child row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            if (viewType == SelectableAdapter.TYPE_ITEM) {
                val holder = GroupViewHolder(inflater.inflate(R.layout.item_junk_group, parent, false), this)
                groupViews.add(holder.descView)
                return holder
            }
            return JunkViewHolder(inflater.inflate(R.layout.item_junk_child, parent, false), this)
        }

        override fun onBindChild(holder: RecyclerView.ViewHolder, item: SelectableAdapter.Item, child: Any) {
            val viewHolder = holder as JunkViewHolder
            val junk = child as JunkItem
            viewHolder.group = item as JunkGroup
            viewHolder.iconView.setImageDrawable(junk.icon)
            viewHolder.nameView.text = junk.name
            val size = FileSizeFormatter.formatWithUnit(junk.size, FileSizeFormatter.SizeUnit.SizeUnitByte)
            viewHolder.descView.text = size.number + " " + size.unit
            // The tag is cleared before isChecked is set so the listener's null-tag guard ignores
            // this programmatic change. Setting it afterwards lets real taps reach the JunkItem.
            viewHolder.checkBox.tag = null
            viewHolder.checkBox.isChecked = junk.selected
            viewHolder.checkBox.tag = junk
            viewHolder.itemView.setOnClickListener(PayloadClickListener(this, item, junk))
        }

        /**
         * While the group still uses its stored size, meaning results have not arrived, a spinner
         * replaces the checkbox.
         */
        override fun onBindItem(holder: SelectableAdapter.ItemViewHolder, item: SelectableAdapter.Item, checked: Boolean) {
            val viewHolder = holder as GroupViewHolder
            val junkGroup = item as JunkGroup;
            viewHolder.iconView.setImageResource(junkGroup.iconRes)
            viewHolder.nameView.setText(junkGroup.titleRes)
            if (junkGroup.useStoredSize) {
                viewHolder.progressView.visibility = android.view.View.VISIBLE;
                viewHolder.checkBox.visibility = android.view.View.INVISIBLE;
            } else {
                viewHolder.progressView.visibility = android.view.View.INVISIBLE;
                viewHolder.checkBox.visibility = android.view.View.VISIBLE;
            }
            viewHolder.descView.tag = junkGroup
            viewHolder.descView.text = junkGroup.sizeText
            viewHolder.checkBox.tag = null;
            // The group box shows checked if at least one child is selected; a group with no
            // children shows unchecked.
            var anyChecked = false
            for (junk in junkGroup.junks) {
                if (junk.selected) {
                    anyChecked = true;
                    break;
                }
            }
            viewHolder.checkBox.isChecked = anyChecked;
            viewHolder.checkBox.tag = junkGroup
        }

        /**
         * Sums the sizes of selected items across the listed groups and writes that sum to the
         * header, replacing the scanned total. For example, selected items of 300 and 700 bytes
         * give 1000 and enable the button; no selection gives 0 and disables it.
         */
        internal fun refreshTotals() {
            var sum = 0L;
            for (junkGroup in groups) {
                for (junk in junkGroup.junks) {
                    if (junk.selected) {
                        sum += junk.size
                    }
                }
            }
            activity.btnClean.setEnabled(if (sum == 0L) false else true)
            val formatted: FileSizeFormatter.FormattedSize = FileSizeFormatter.formatWithUnit(sum, FileSizeFormatter.SizeUnit.SizeUnitByte);
            activity.tvJunkSize.text = formatted.number
            activity.tvJunkUnit.text = formatted.unit

        }
    }

    class GroupViewHolder(itemView: android.view.View, private val adapter: JunkAdapter) :
        SelectableAdapter.ItemViewHolder(itemView), android.widget.CompoundButton.OnCheckedChangeListener {

        var iconView: ImageView
        var nameView: TextView
        var descView: TextView
        var progressView: ProgressBar
        var checkBox: CheckBox

        init {
            iconView = itemView.findViewById(R.id.ic_icon)
            nameView = itemView.findViewById(R.id.tv_name)
            descView = itemView.findViewById(R.id.tv_desc)
            progressView = itemView.findViewById(R.id.pb_clean)
            checkBox = itemView.findViewById(R.id.cb_clean)
            checkBox.setOnCheckedChangeListener(this)
        }

        /**
         * A null tag means the change came from binding, so it is ignored. Otherwise the group
         * checkbox applies its state to every child.
         */
        override fun onCheckedChanged(compoundButton: android.widget.CompoundButton, checked: Boolean) {
            if (compoundButton.getTag() == null) {
                return;
            }
            val group = compoundButton.getTag() as JunkGroup;
            for (junk in group.junks) {
                junk.selected = checked;
            }
            adapter.refreshTotals()
            // An empty group redraws only its header. Otherwise the header and the rows right
            // after it are redrawn: a group at position 3 with 4 items refreshes positions 3 to 7.
            if (!group.hasChildren()) {
                adapter.notifyItemChanged(this.getAdapterPosition());
                return
            }
            adapter.notifyItemRangeChanged(this.getAdapterPosition(), 1 + group.junks.size, null);
        }
    }

    /**
     * Row for one JunkItem. group is set on every bind so the parent header can be redrawn.
     */
    class JunkViewHolder(itemView: android.view.View, private val adapter: JunkAdapter) :
        RecyclerView.ViewHolder(itemView), android.widget.CompoundButton.OnCheckedChangeListener {
        var group: JunkGroup? = null
        var iconView: ImageView;
        var nameView: TextView;
        var descView: TextView;
        var checkBox: CheckBox;

        init {
            iconView = itemView.findViewById(R.id.ic_icon)
            nameView = itemView.findViewById(R.id.tv_name)
            descView = itemView.findViewById(R.id.tv_desc)
            checkBox = itemView.findViewById(R.id.cb_clean)
            checkBox.setOnCheckedChangeListener(this)
        }

        /**
         * Changes one item, then redraws its group header so the group checkbox and size text
         * follow, and then updates the totals.
         */
        override fun onCheckedChanged(compoundButton: android.widget.CompoundButton, checked: Boolean) {
            if (compoundButton.getTag() == null) {
                return;
            }
            val junk = compoundButton.getTag() as JunkItem;
            junk.selected = checked;
            val group = this.group;
            if (group != null) {
                val idx = adapter.indexOf(group);
                if (idx >= 0) {
                    adapter.notifyItemChanged(idx);
                }
            }
            adapter.refreshTotals();
        }
    }

    /**
     * useStoredSize starts true and is set to false for good by setJunks. Until then sizeText
     * reports storedSize.
     */
    class JunkGroup(val iconRes: Int, val titleRes: Int) : SelectableAdapter.Item {
        val junks: MutableList<JunkItem> = ArrayList()
        var storedSize: Long = 0
        var useStoredSize: Boolean = true // if false, use the size sum of the selected junks instead

        /**
         * Replaces the contents rather than appending, so a repeated delivery does not duplicate
         * items.
         */
        fun setJunks(list: List<JunkItem>) {
            this.useStoredSize = false
            this.junks.clear();
            this.junks.addAll(list);
        }

        /**
         * After setJunks, only selected items count, so a group with nothing selected reads as
         * zero bytes.
         */
        val sizeText: String
            get() {
                if (this.useStoredSize) {
                    val formatted: FileSizeFormatter.FormattedSize = FileSizeFormatter.formatWithUnit(this.storedSize, FileSizeFormatter.SizeUnit.SizeUnitByte);
                    return formatted.number + " " + formatted.unit;
                } else {
                    var sum = 0L;
                    if (!junks.isEmpty()) {
                        for (junk in junks) {
                            if (junk.selected) {
                                sum += junk.size
                            }
                        }
                    }
                    val formatted: FileSizeFormatter.FormattedSize = FileSizeFormatter.formatWithUnit(sum, FileSizeFormatter.SizeUnit.SizeUnitByte);
                    return formatted.number + " " + formatted.unit;
                }
            }

        /**
         * Always equals the number of junks, so the child rows track the current list.
         */
        override val childCount: Int
            get() {
                return junks.size;
            }

        override fun hasChildren(): Boolean {
            return !junks.isEmpty()
        }

        override fun getChild(index: Int): Any {
            return junks[index]
        }
    }
}
