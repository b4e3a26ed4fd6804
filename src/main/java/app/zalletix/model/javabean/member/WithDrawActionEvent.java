/*
 * Declares an empty class, so an instance carries no data beyond its type.
 */
package app.zalletix.model.javabean.member;

public class WithDrawActionEvent {
}
