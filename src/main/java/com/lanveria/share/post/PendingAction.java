package com.lanveria.share.post;

/**
 * What FacebookPoster still has to do once the session is open.
 */
enum PendingAction {
	NONE, POST_PHOTO
}
