/*
 * Callback that passes the name of a chosen city to its listener.
 */
package com.lorrorix.intentionmedical.interfacee;

public interface OnChangeCityListener {
  void onChangeCity(String cityName);
}
