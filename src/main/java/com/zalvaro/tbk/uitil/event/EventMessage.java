/*
 * Event payload with an integer code for the event and optional data, which stays null with the
 * one-argument constructor.
 */
package com.zalvaro.tbk.uitil.event;

public class EventMessage<T>{
  private int code;
  private T data;

  public EventMessage(int code) {
    this.code = code;
  }

  public EventMessage(int code, T data) {
    this.code = code;
    this.data = data;
  }

  public int getCode() {
    return code;
  }

  public T getData() {
    return data;
  }
}
