/*
 * Name of the HTTP header that carries the login token.
 */
package ai.syrezo.beauty.constant;

public class HeaderConstant {
    public static final String AUTHORIZATION = "Authorization";  //登陆token
}
