/*
 * Stores VersionedParcel fields as records inside one Android Parcel. setOutputField closes the
 * previous record, notes where the new one starts, and writes a zero size and the key; closeField
 * then overwrites that zero with the record's length. readField walks the records from mNextRead,
 * skipping each by its size, until it finds the wanted key, passes it, or reaches mEnd.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * 基于 {@link Parcel} 的 {@link VersionedParcel} 实现。
 *
 * 每个字段记录由3部分组成：
 * Header: 4 bytes
 *   完整记录的大小在4字节标头中。这使我们可以跳过无法识别的字段。
 * Key: 4 bytes
 *   字段ID。
 * Data: ? bytes
 *   字段数据。
 */
public class VersionedParcelParcel extends VersionedParcel {

    /**
     * Maps each field ID to the position of its size header; closeField() reads it back to patch that size.
     */
    public final SparseIntArray mPositionLookup = new SparseIntArray();//字段ID对应的记录起始位置
    public int mCurrentField = -1;//当前正在写入的字段ID
    public int mNextRead = 0;//当前读取位置
    public int mFieldId = -1;//最近读到的字段ID
    public final Parcel mParcel;
    public final int mOffset;//开始位置
    public final int mEnd;//结束位置
    public final String mPrefix;

    public VersionedParcelParcel(Parcel p) {
        // Covers the parcel from its current position to its current data size, with an empty
        // prefix and fresh caches.
        this(p, p.dataPosition(), p.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    /**
     * mNextRead starts at start, so the first readField reads the record header found there.
     */
    public VersionedParcelParcel(Parcel p, int start, int end, String prefix,
             ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
             ArrayMap<String, Class> parcelizerCache) {
        // The caches go to the base class, and createSubParcel passes the same maps on, so a
        // parcel and its sub-parcels share them.
        super(readCache, writeCache, parcelizerCache);
        mParcel = p;
        mOffset = start;
        mEnd = end;
        mNextRead = mOffset;
        mPrefix = prefix;
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The child starts at the parcel's current position. If nothing has been read yet (mNextRead
        // still equals mOffset), it keeps this end; otherwise it ends at mNextRead. The prefix grows by two spaces.
        return new VersionedParcelParcel(mParcel, mParcel.dataPosition(),
                mNextRead == mOffset ? mEnd : mNextRead, mPrefix + "  ",
                mReadCache, mWriteCache, mParcelizerCache);
    }

    @Override
    public void closeField() {
        // mCurrentField stays -1 until setOutputField(int) opens a field, so nothing is patched before the first field.
        if (mCurrentField >= 0) {
            final int position = mPositionLookup.get(mCurrentField);
            // The end of the data written since setOutputField; the record's size runs from its
            // start to here.
            final int currentPosition = mParcel.dataPosition();
            mParcel.setDataPosition(position);
            // The size includes its own header. Example: a record starting at 100 whose data ends
            // at 120 stores 20, so mNextRead += size in readField(int) lands on the next record.
            mParcel.writeInt(currentPosition - position);
            // Without restoring the position, the next write would land on this record's key,
            // right after the size just patched.
            mParcel.setDataPosition(currentPosition);
        }
    }

    @Override
    public boolean readField(int fieldId) {
        for (; ; ) {
            if (mNextRead >= mEnd) {//已读到末尾，只有最后读到的字段是目标字段才算匹配
                return mFieldId == fieldId;
            }
            // mFieldId survives between calls, so asking again for the field just read returns
            // true without reading. On a fresh parcel it is -1, which as a string sorts before any
            // non-negative ID, so the first pass always goes on to read a record.
            if (mFieldId == fieldId) {
                return true;
            }
            //读到的字段ID按字符串比较已超过目标字段ID，说明没有该字段
            if (String.valueOf(mFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                // Example: looking for field 2 after reading field 10 keeps walking, since "10"
                // sorts before "2"; after reading field 3 it stops, since "3" sorts after "2".
                return false;
            }
            // Each pass reads the header and key at mNextRead, then advances mNextRead by the stored size.
            mParcel.setDataPosition(mNextRead);
            final int size = mParcel.readInt();//记录大小
            mFieldId = mParcel.readInt();//读取下一个字段id
            mNextRead += size;//跳到下一条记录
        }
    }

    /**在Parcel中为该字段写入标头。 稍后将更新字段长度。*/
    @Override
    public void setOutputField(int fieldId) {
        // Closes the size of the previous field before opening the next one.
        closeField();
        mCurrentField = fieldId;
        mPositionLookup.put(fieldId, mParcel.dataPosition());
        // 用占位符填充字段长度，写入字段id。 长度将由 closeField() 更新
        mParcel.writeInt(0);
        mParcel.writeInt(fieldId);
    }
}
