/*
 * Empty public class with no fields, methods or behaviour.
 */
package main.java.cn.velrenex.hybcanlendar.view;

public class PublicPlaceholder {
}
