/*
 * Stand-in for the maker's IM wrapper event (com.u1city.rongcloud.event): posted on EventBus when
 * the number of unread IM messages changes.
 */
package com.u1city.rongcloud.event;

public class RongMessageNumEvent {
}
