/*
 * Stand-in for: the native library "poker" (libpoker.so) of com.lanveria.common.LanveriaApp:
 * encode1(byte[], int), encode2(byte[]) and encodeme(), used by PhpRequestHelper.authHeader.
 * The original's algorithm is unknown; this one derives each result from its input:
 *   encode1: the bytes XORed with a key stream seeded by the int, as lowercase hex;
 *   encode2: the 64-bit FNV-1a hash of the bytes, as 16 lowercase hex digits;
 *   encodeme: an empty string (it has no input).
 * Built by gcc in the Maven build: gcc -shared -fPIC -I$JDK/include -I$JDK/include/linux
 *   stubs/native/poker.c -o target/native/libpoker.so
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

static const char HEX[] = "0123456789abcdef";

JNIEXPORT jstring JNICALL Java_com_lanveria_common_LanveriaApp_encode1(JNIEnv *env, jobject self, jbyteArray bytes, jint seed)
{
	jsize n = bytes == NULL ? 0 : (*env)->GetArrayLength(env, bytes);
	char *out = malloc((size_t) n * 2 + 1);
	jbyte *in = n > 0 ? (*env)->GetByteArrayElements(env, bytes, NULL) : NULL;
	uint32_t key = (uint32_t) seed * 2654435761u + 1u;
	jstring result;
	jsize i;
	for (i = 0; i < n; i++) {
		uint8_t b;
		key = key * 1103515245u + 12345u;
		b = (uint8_t) in[i] ^ (uint8_t) (key >> 16);
		out[2 * i] = HEX[b >> 4];
		out[2 * i + 1] = HEX[b & 15];
	}
	out[2 * n] = 0;
	if (in != NULL) {
		(*env)->ReleaseByteArrayElements(env, bytes, in, JNI_ABORT);
	}
	result = (*env)->NewStringUTF(env, out);
	free(out);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_lanveria_common_LanveriaApp_encode2(JNIEnv *env, jobject self, jbyteArray bytes)
{
	jsize n = bytes == NULL ? 0 : (*env)->GetArrayLength(env, bytes);
	jbyte *in = n > 0 ? (*env)->GetByteArrayElements(env, bytes, NULL) : NULL;
	uint64_t h = 1469598103934665603ull;
	char out[17];
	jsize i;
	int k;
	for (i = 0; i < n; i++) {
		h ^= (uint8_t) in[i];
		h *= 1099511628211ull;
	}
	for (k = 15; k >= 0; k--) {
		out[k] = HEX[h & 15];
		h >>= 4;
	}
	out[16] = 0;
	if (in != NULL) {
		(*env)->ReleaseByteArrayElements(env, bytes, in, JNI_ABORT);
	}
	return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_lanveria_common_LanveriaApp_encodeme(JNIEnv *env, jobject self)
{
	return (*env)->NewStringUTF(env, "");
}
