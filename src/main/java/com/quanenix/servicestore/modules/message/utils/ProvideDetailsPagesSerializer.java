/*
 * Writes a list of provide details pages to JSON as an array that holds only the pages not marked
 * skipped, in list order. A null list passed in is written as an empty array. Each kept page goes
 * through gen.writeObject, so Jackson's usual serializer for ProvideInformationPage writes its
 * contents.
 */
package com.quanenix.servicestore.modules.message.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.quanenix.servicestore.modules.message.bean.ProvideInformationPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProvideDetailsPagesSerializer extends JsonSerializer<List<ProvideInformationPage>> {

    @Override
    public void serialize(List<ProvideInformationPage> value, JsonGenerator gen, SerializerProvider serializers)
            throws IOException, JsonProcessingException {
        gen.writeStartArray();
        List<ProvideInformationPage> pages;
        if (value == null) {
            pages = new ArrayList<ProvideInformationPage>();
        } else {
            pages = new ArrayList<ProvideInformationPage>(value);
        }
        Iterator<ProvideInformationPage> pagesIter = pages.iterator();
        while (pagesIter.hasNext()){
            ProvideInformationPage page = pagesIter.next();
            if(!page.isSkipped()){
                gen.writeObject(page);
            }
        }
        gen.writeEndArray();
    }
}
