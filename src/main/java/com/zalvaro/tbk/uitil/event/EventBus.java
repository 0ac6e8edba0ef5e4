/*
 * Static shortcuts to the greenrobot default EventBus, so every register, unregister and post goes
 * through that one process-wide bus. post accepts only EventMessage.
 */
package com.zalvaro.tbk.uitil.event;

public class EventBus {
  public static void register(Object object){
    org.greenrobot.eventbus.EventBus.getDefault().register(object);

  }
  public static void unregister(Object object){
    org.greenrobot.eventbus.EventBus.getDefault().unregister(object);
  }
  public static void post(EventMessage message){
    org.greenrobot.eventbus.EventBus.getDefault().post(message);
  }
}
