// Stand-in for the Alipay SDK's web-window button handler (closed SDK): what answers a window's title-bar buttons.
package app.ui;

public interface MoreButtonHandler {
}
