/*
 * Lets hall code ask an object to refresh through one method.
 */
package com.lanveria.entity.hall;

public interface HallRefreshable {
    void refresh();
}
