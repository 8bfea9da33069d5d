/*
 * Zlib compression helpers. deflate packs a byte array at best compression and inflate unpacks it.
 * Each drives java.util.zip in 1024-byte chunks and frees the native state with end() before
 * returning. inflate also logs the raw input as text under the SOCKET tag.
 */
package com.lanveria.common.utils;

import com.lanveria.common.AppLog;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class BytesUtil {
	// 解压
	public static byte[] inflate(byte[] ziped) {
		// The inflater reads from a copy, so the caller's array is not touched.
		byte[] src = new byte[ziped.length];
		System.arraycopy(ziped, 0, src, 0, ziped.length);
		AppLog.logInfoTag("SOCKET", "src length" + src.length + "   "
				+ new String(src));
		Inflater decompresser = new Inflater();
		decompresser.setInput(src);
		byte[] buf = new byte[1024];
		// The output starts at the input's size and grows to fit when a chunk would overflow. It
		// is trimmed to the inflated length before it is returned.
		byte[] result = new byte[src.length];
		int resultLength = 0;
		while (!decompresser.finished()) {
			try {
				int count = decompresser.inflate(buf);
				// If no bytes come out because the inflater needs more input (truncated data) or a
				// preset dictionary, the loop stops and the bytes decoded so far are returned.
				if (count == 0
						&& (decompresser.needsInput() || decompresser.needsDictionary())) {
					break;
				}
				if (count > 0
						&& (resultLength + count) > result.length) {
					// For example, a 100-byte input whose first chunk inflates to 1024 bytes grows
					// result from 100 to exactly 1024.
					byte[] tmp = new byte[resultLength + count];
					System.arraycopy(result, 0, tmp, 0, resultLength);
					result = tmp;
				}
				System.arraycopy(buf, 0, result, resultLength, count);
				resultLength += count;
			} catch (DataFormatException e) {
				e.printStackTrace();
				break;
			}
		}
		decompresser.end();
		return Arrays.copyOf(result, resultLength);
	}

	// 压缩
	public static byte[] deflate(byte[] input) {
		// The input length is only an initial capacity; the stream grows if the output is larger.
		ByteArrayOutputStream bao = new ByteArrayOutputStream(
				input.length);

		// 建立压缩器
		Deflater decompressor = new Deflater();
		try {
			decompressor.setLevel(Deflater.BEST_COMPRESSION);
			// 设置Deflater的压缩输入数据
			decompressor.setInput(input);
			// 调用finish()方法，表明我们已经为压缩提供了所有的输入数据了
			decompressor.finish();
			// 创建一个缓冲区，用来存储压缩后的数据
			byte[] buf = new byte[1024];
			// 当输入数据还没被完全压缩的时候，不断进行压缩
			while (!decompressor.finished()) {
				int count = decompressor.deflate(buf);
				bao.write(buf, 0, count);
			}
		} finally {
			// 调用end()方法来将原生资源释放掉
			decompressor.end();
		}
		return bao.toByteArray();
	}

}
