package l.z;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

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
public class a extends VersionedParcel {

    /**
     * Maps each field ID to the position of its size header; a() reads it back to patch that size.
     */
    public final SparseIntArray d = new SparseIntArray();//字段ID对应的记录起始位置
    public int i = -1;//当前正在写入的字段ID
    public int j = 0;//当前读取位置
    public int k = -1;//最近读到的字段ID
    public final Parcel e;
    public final int f;//开始位置
    public final int g;//结束位置
    public final String h;

    public a(Parcel p) {
        // Covers the parcel from its current position to its current data size, with an empty
        // prefix and fresh caches.
        this(p, p.dataPosition(), p.dataSize(), "", new l.f.a<String, Method>(),
                new l.f.a<String, Method>(), new l.f.a<String, Class>());
    }

    public a(Parcel p, int start, int end, String prefix,
             l.f.a<String, Method> readCache, l.f.a<String, Method> writeCache,
             l.f.a<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        e = p;
        f = start;
        g = end;
        j = f;
        h = prefix;
    }

    @Override
    public VersionedParcel b() {
        // The child starts at the parcel's current position. If nothing has been read yet (j still
        // equals f), it keeps this end; otherwise it ends at j. The prefix grows by two spaces.
        return new a(e, e.dataPosition(),
                j == f ? g : j, h + "  ",
                a_5, b_4, c);
    }

    @Override
    public void a() {
        // i stays -1 until b(int) opens a field, so nothing is patched before the first field.
        if (i >= 0) {
            final int position = d.get(i);
            final int currentPosition = e.dataPosition();
            e.setDataPosition(position);
            // The size includes its own header. Example: a record starting at 100 whose data ends
            // at 120 stores 20, so j += size in a(int) lands on the next record.
            e.writeInt(currentPosition - position);
            e.setDataPosition(currentPosition);
        }
    }

    @Override
    public boolean a(int fieldId) {
        for (; ; ) {
            if (j >= g) {//已读到末尾，只有最后读到的字段是目标字段才算匹配
                return k == fieldId;
            }
            if (k == fieldId) {
                return true;
            }
            //读到的字段ID按字符串比较已超过目标字段ID，说明没有该字段
            if (String.valueOf(k).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            // Each pass reads the header and key at j, then advances j by the stored size.
            e.setDataPosition(j);
            final int size = e.readInt();//记录大小
            k = e.readInt();//读取下一个字段id
            j += size;//跳到下一条记录
        }
    }

    /**在Parcel中为该字段写入标头。 稍后将更新字段长度。*/
    @Override
    public void b(int fieldId) {
        // Closes the size of the previous field before opening the next one.
        a();
        i = fieldId;
        d.put(fieldId, e.dataPosition());
        // 用占位符填充字段长度，写入字段id。 长度将由 a() 更新
        e.writeInt(0);
        e.writeInt(fieldId);
    }
}
