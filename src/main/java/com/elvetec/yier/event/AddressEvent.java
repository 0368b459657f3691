/*
 * Event holding one Address.AddressBean; RxBus subscribers select posted objects by class.
 */
package com.elvetec.yier.event;

import com.elvetec.yier.api.usercenter.mode.Address;

public class AddressEvent {

    public Address.AddressBean address;

    public AddressEvent(Address.AddressBean address) {
        this.address = address;
    }
}
