/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package ai.syrezo.beauty.entity;

public class SkinReportSelfSetBackEntity {
}
