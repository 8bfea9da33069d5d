package com.dorraro.animation;

/**
 * When a decoded GIF is shown: SYNC_DECODER frame by frame while decoding, WAIT_FINISH once all
 * frames are decoded, COVER shows the first frame until the rest is decoded.
 */
public enum DecodeMode {
	WAIT_FINISH, SYNC_DECODER, COVER
}
