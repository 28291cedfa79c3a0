/*
 * Carries measurement settings to the native measurer and maps the caller's role code to the value
 * the native side receives. All fields are set once in the constructor and are read only through
 * getters.
 */
package com.vallenix.engine.client;

public class MeasureConfig {
  private String appVersion;
  private String engineVersion;
  private int roomId;
  private int net;
  private int userRole;
  private int productId;
  private String scheduleServer;

  public MeasureConfig(String appVersion, String engineVersion, String scheduleServer, int roomId, int net, int role, int productId) {
    userRole = 1002;
    this.roomId = 0;
    // Roles 1 and 4 both map to 1001, role 2 maps to 1002, and any other code, such as 0 or 3,
    // maps to 1000. For example, role 4 gives getUserRole() == 1001.
    switch (role) {
      case 4:
        userRole = 1001;
        break;
      case 1:
        userRole = 1001;
        break;
      case 2:
        userRole = 1002;
        break;
      default:
        userRole = 1000;
        break;
    }

    this.roomId = roomId;
    this.net = net;
    this.appVersion = appVersion;
    this.engineVersion = engineVersion;
    this.scheduleServer = scheduleServer;
    this.productId = productId;
  }

  public int getUserRole() {
    return userRole;
  }

  public int getRoomId() {
    return roomId;
  }

  public int getNet() {
    return net;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public String getEngineVersion() {
    return engineVersion;
  }

  public int getProductId() {
    return productId;
  }

  public String getScheduleServer() {
    return scheduleServer;
  }
}
