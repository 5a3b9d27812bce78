/*
 * Wraps a Source so each read adds its bytes to a running total. When b_3.c is non-null, the read
 * passes that total and b_3.b's content length to b_3.c.a.
 */
package com.alibaba.sdk.android.oss.b;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class e extends ForwardingSource {

    long a = 0;

    final c.b       b_3;

    e(c.b owner, Source source){
        super(source);
        this.b_3 = owner;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);

        // End of stream returns -1, which counts as zero, so the total stays a true byte count.
        a += bytesRead != -1 ? bytesRead : 0;

        if(b_3.c != null){
            b_3.c.a(b_3.this$0.c_3.a(), a, b_3.b.contentLength());
        }

        return bytesRead;
    }
}
