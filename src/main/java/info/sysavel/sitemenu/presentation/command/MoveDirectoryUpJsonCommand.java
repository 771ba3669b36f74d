/*
 * JSON body for the /moveDirectoryUp endpoint; Lombok @Data supplies the accessors, equals and
 * hashCode.
 */
package info.sysavel.sitemenu.presentation.command;

import lombok.Data;

@Data
public class MoveDirectoryUpJsonCommand {

    private String siteMenuId;
    private Integer directoryId;
    private Integer parentDirectoryId;

}
