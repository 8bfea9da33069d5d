/*
 * Declares an empty package-private interface with no methods.
 */
package com.lanveria.php.pojo;

interface GoodsMarker {
}
