/*
 * Robolectric tests of the transcode classes, which turn a decoded Glide Resource of one type into
 * another. They cover Bitmap to compressed bytes, Bitmap to BitmapDrawable, Drawable to bytes by
 * its kind, and a GIF drawable back to its source bytes. TranscoderRegistry looks up a transcoder
 * by source and target class. Byte results are checked by decoding them again with BitmapFactory
 * and reading the width.
 */
package transcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;

import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranscoderJobsTest {
    private final Options options = new Options();
    /**
     * BitmapPoolAdapter keeps no bitmaps, so when a BitmapResource from this pool is recycled, its
     * bitmap is recycled at once.
     */
    private final BitmapPool pool = new BitmapPoolAdapter();

    private static int widthOf(Resource<byte[]> bytes) {
        // The width of the decoded image shows which bitmap the bytes came from, without comparing
        // pixels.
        return BitmapFactory.decodeByteArray(bytes.get(), 0, bytes.get().length).getWidth();
    }

    @Test
    public void registryFindsTheRegisteredTranscoderOrNeedsNone() {
        TranscoderRegistry registry = new TranscoderRegistry();
        BitmapBytesTranscoder toBytes = new BitmapBytesTranscoder();
        registry.register(Bitmap.class, byte[].class, toBytes);
        assertSame(toBytes, registry.get(Bitmap.class, byte[].class));
        assertEquals(List.of(byte[].class), registry.getTranscodeClasses(Bitmap.class, byte[].class));

        Resource<Bitmap> bitmap = BitmapResource.obtain(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), pool);
        // When the source and target class are the same, no registration is needed: the registry
        // hands back a transcoder that returns the input resource itself.
        assertSame(bitmap, registry.get(Bitmap.class, Bitmap.class).transcode(bitmap, options));
        assertEquals(List.of(Bitmap.class), registry.getTranscodeClasses(Bitmap.class, Bitmap.class));

        // For an unregistered pair, getTranscodeClasses gives an empty list, but get throws
        // IllegalArgumentException.
        assertEquals(List.of(), registry.getTranscodeClasses(String.class, byte[].class));
        assertThrows(IllegalArgumentException.class, () -> registry.get(String.class, byte[].class));
    }

    @Test
    public void bitmapBecomesCompressedBytesAndIsRecycled() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // PNG at quality 100. The 4x3 bitmap decodes back 4 pixels wide, and the source bitmap
        // ends up recycled once its bytes exist.
        Resource<byte[]> bytes = new BitmapBytesTranscoder(Bitmap.CompressFormat.PNG, 100)
                .transcode(BitmapResource.obtain(bitmap, pool), options);
        assertEquals(4, widthOf(bytes));
        assertTrue(bitmap.isRecycled());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void drawablesBecomeBytesByTheirKind() {
        Bitmap bitmap = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
        Resource<BitmapDrawable> drawable = new BitmapDrawableTranscoder(RuntimeEnvironment.getApplication())
                .transcode(BitmapResource.obtain(bitmap, pool), options);
        assertSame(bitmap, drawable.get().getBitmap());

        DrawableBytesTranscoder toBytes = new DrawableBytesTranscoder(
                pool, new BitmapBytesTranscoder(Bitmap.CompressFormat.PNG, 100), new GifDrawableBytesTranscoder());
        // The double cast turns Resource<BitmapDrawable> into Resource<Drawable>, which generics
        // forbid directly. The bitmap path then yields the 5-wide PNG.
        assertEquals(5, widthOf(toBytes.transcode((Resource<Drawable>) (Resource<?>) drawable, options)));
        // A ColorDrawable takes neither the bitmap path nor the GIF path, and gives null instead
        // of bytes.
        assertNull(toBytes.transcode(new SimpleResource<Drawable>(new ColorDrawable()), options));
    }

    @Test
    public void gifBecomesTheBytesItWasDecodedFrom() {
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, -1, -1, -1,
                0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};
        // The header is parsed from the same array that the decoder wraps, so the drawable holds
        // exactly the bytes the test later compares against.
        GifHeader header = new GifHeaderParser().setData(gif).parseHeader();
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(pool), header, ByteBuffer.wrap(gif));
        GifDrawable drawable = new GifDrawable(RuntimeEnvironment.getApplication(), decoder,
                UnitTransformation.<Bitmap>get(), 1, 1, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        Resource<byte[]> bytes = new GifDrawableBytesTranscoder().transcode(new GifDrawableResource(drawable), options);
        // The transcoder returns the decoder's data byte for byte rather than encoding the frames
        // again.
        assertArrayEquals(gif, bytes.get());
    }
}
